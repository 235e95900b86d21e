/*
 * Resolves an MsLogAppsFlyerEventsUseCase from Koin each time the function is called, so that
 * resolving it can wait until an event is logged.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectMsLogAppsFlyerEventsUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MsLogAppsFlyerEventsUseCase> {
    /**
     * Each call rechecks whether the component has its own scope, using it when present and the
     * root scope otherwise, and forwards qualifier and parameters unchanged.
     */
    override operator fun invoke(): MsLogAppsFlyerEventsUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    MsLogAppsFlyerEventsUseCase::class, qualifier, parameters)
}
