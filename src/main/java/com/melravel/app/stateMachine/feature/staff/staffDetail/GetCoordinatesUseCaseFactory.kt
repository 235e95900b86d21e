/*
 * Wraps a Koin component, an optional qualifier and an optional parameter supplier, and resolves a
 * GetCoordinatesUseCase from Koin each time it is invoked.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class GetCoordinatesUseCaseFactory(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetCoordinatesUseCase> {
    override fun invoke(): GetCoordinatesUseCase {
        // Components that are KoinScopeComponent resolve from their own scope; others fall back to
        // the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Qualifier and parameters are passed through unchanged.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
