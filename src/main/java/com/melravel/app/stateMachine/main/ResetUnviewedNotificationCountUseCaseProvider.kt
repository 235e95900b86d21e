/*
 * Looks up ResetUnviewedNotificationCountUseCase in Koin on every call and returns it as Any.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.notification.useCase.ResetUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResetUnviewedNotificationCountUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * A KoinScopeComponent resolves within its own scope; any plain KoinComponent resolves from
     * the root scope, with qualifier and parameters unchanged.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = ResetUnviewedNotificationCountUseCase::class, qualifier = qualifier, parameters = parameters)
}
