/*
 * Looks up GetSearchSuggestionsUseCase through Koin on every invoke, so the provider itself keeps
 * no instance. Whether the same object comes back each time depends on how the use case is defined
 * in Koin.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// KoinScopeComponent 면 자체 scope, 아니면 root scope 에서 조회
class GetSearchSuggestionsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Named arguments spell out which value is the qualifier. A null qualifier asks Koin for
        // the unqualified definition.
        return scope.get<GetSearchSuggestionsUseCase>(qualifier = qualifier, parameters = parameters)
    }
}
