/*
 * Serves as a Function0 that resolves an ObserveCartItemCountUseCase from Koin on every call,
 * using the captured component, qualifier and parameter supplier.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ObserveCartItemCountUseCaseFactory(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveCartItemCountUseCase> {
    override fun invoke(): ObserveCartItemCountUseCase {
        // The scope is chosen on each invoke: a KoinScopeComponent uses its own scope, and any
        // other component uses the root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // Null qualifier or parameters go to Koin as given.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
