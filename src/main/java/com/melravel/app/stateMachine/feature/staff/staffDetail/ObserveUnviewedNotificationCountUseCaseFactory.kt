/*
 * Resolves an ObserveUnviewedNotificationCountUseCase from Koin whenever it is invoked, so the
 * lookup happens at call time rather than at construction.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ObserveUnviewedNotificationCountUseCaseFactory(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveUnviewedNotificationCountUseCase> {
    override fun invoke(): ObserveUnviewedNotificationCountUseCase {
        // A KoinScopeComponent resolves through its own scope; a plain KoinComponent goes through
        // the root scope of its Koin instance.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // The stored qualifier and parameter supplier are handed to Koin unchanged.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
