/*
 * Provides an MsSubscribeFavoriteStaffCodesUseCase by asking Koin for it each time the function is
 * invoked, with the captured component, qualifier and parameter supplier.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class SubscribeFavoriteStaffCodesUseCaseFactory(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MsSubscribeFavoriteStaffCodesUseCase> {
    override fun invoke(): MsSubscribeFavoriteStaffCodesUseCase {
        // The lookup scope is the component's own scope when it implements KoinScopeComponent, and
        // otherwise the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Koin receives the qualifier and parameter supplier exactly as stored, including null.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
