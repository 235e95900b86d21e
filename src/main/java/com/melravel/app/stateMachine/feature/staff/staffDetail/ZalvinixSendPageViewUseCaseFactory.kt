/*
 * Acts as a Function0 that fetches a ZalvinixSendPageViewUseCase from Koin on every call, built
 * from a component, optional qualifier and optional parameter supplier.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ZalvinixSendPageViewUseCaseFactory(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ZalvinixSendPageViewUseCase> {
    override fun invoke(): ZalvinixSendPageViewUseCase {
        // Scoped components resolve from their own scope, while other components fall back to the
        // root scope.
        val scope = if (thisInject is KoinScopeComponent) {
            thisInject.scope
        } else {
            thisInject.getKoin().scopeRegistry.rootScope
        }
        // The stored qualifier and parameter supplier are forwarded to Koin unchanged.
        return scope.get(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
