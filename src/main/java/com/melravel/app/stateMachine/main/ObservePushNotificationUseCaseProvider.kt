/*
 * Provides ObservePushNotificationUseCase by asking Koin for it at every invocation.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ObservePushNotificationUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Resolution uses the component's scope only when it implements KoinScopeComponent, the root
     * scope otherwise; parameters, if given, are built lazily by Koin from the lambda.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = ObservePushNotificationUseCase::class, qualifier = qualifier, parameters = parameters)
}
