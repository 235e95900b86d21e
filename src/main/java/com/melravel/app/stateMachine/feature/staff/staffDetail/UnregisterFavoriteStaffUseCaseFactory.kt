/*
 * Looks up an MsUnregisterFavoriteStaffUseCase in Koin on each invoke, using the component,
 * optional qualifier and optional parameter supplier captured at construction.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.benent.staff.useCase.MsUnregisterFavoriteStaffUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class UnregisterFavoriteStaffUseCaseFactory(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MsUnregisterFavoriteStaffUseCase> {
    override fun invoke(): MsUnregisterFavoriteStaffUseCase {
        // For a KoinScopeComponent the component's own scope is used; for any other component the
        // root scope is used.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Qualifier and parameter supplier are forwarded to Koin as stored.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
