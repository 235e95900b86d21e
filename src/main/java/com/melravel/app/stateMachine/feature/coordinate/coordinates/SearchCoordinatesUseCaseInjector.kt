/*
 * Resolves SearchCoordinatesUseCase from Koin on every call, letting the use case be passed around
 * as a zero-argument function and looked up only when needed.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.benent.coordinate.useCase.SearchCoordinatesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SearchCoordinatesUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SearchCoordinatesUseCase> {

    override fun invoke(): SearchCoordinatesUseCase {
        // Components that own a Koin scope resolve from that scope. All others use the root scope,
        // with the optional qualifier and parameters passed along.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(SearchCoordinatesUseCase::class, qualifier, parameters)
    }
}
