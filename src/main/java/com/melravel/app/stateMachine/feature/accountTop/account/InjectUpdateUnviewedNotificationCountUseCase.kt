/*
 * Wraps a Koin lookup of UpdateUnviewedNotificationCountUseCase as a Function0 and performs the
 * lookup again each time the function is called.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectUpdateUnviewedNotificationCountUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<UpdateUnviewedNotificationCountUseCase> {
    /**
     * A scope component resolves from its own scope and other components from the root scope;
     * whether repeated calls return the same instance depends on the definition.
     */
    override operator fun invoke(): UpdateUnviewedNotificationCountUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    UpdateUnviewedNotificationCountUseCase::class, qualifier, parameters)
}
