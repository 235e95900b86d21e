/*
 * Supplies UpdateUnviewedNotificationCountUseCase by querying Koin each time it is called.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpdateUnviewedNotificationCountUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Takes the component's scope for a KoinScopeComponent and the root scope otherwise,
     * forwarding qualifier and parameters; a null parameters lambda passes no arguments.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = UpdateUnviewedNotificationCountUseCase::class, qualifier = qualifier, parameters = parameters)
}
