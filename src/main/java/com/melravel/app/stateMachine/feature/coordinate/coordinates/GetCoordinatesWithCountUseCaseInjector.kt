/*
 * Resolves GetCoordinatesWithCountUseCase from Koin whenever it is invoked, so callers can hold a
 * plain zero-argument function instead of a Koin reference.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesWithCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GetCoordinatesWithCountUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetCoordinatesWithCountUseCase> {

    override fun invoke(): GetCoordinatesWithCountUseCase {
        // A scope-owning component resolves from its own scope. Any other component falls back to
        // the Koin root scope. The qualifier and parameters pass through as given.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(GetCoordinatesWithCountUseCase::class, qualifier, parameters)
    }
}
