/*
 * Resolves GetCartInfoUseCase from Koin each time it is invoked. It uses the component's own scope
 * when the component is a KoinScopeComponent, and the Koin root scope otherwise, passing the
 * stored qualifier and parameters through unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetCartInfoUseCaseProvider(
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
        // The return type is Any, so callers must cast the result back to GetCartInfoUseCase.
        return scope.get<GetCartInfoUseCase>(qualifier, parameters)
    }
}
