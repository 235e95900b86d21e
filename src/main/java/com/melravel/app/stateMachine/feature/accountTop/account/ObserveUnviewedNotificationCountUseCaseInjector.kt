/*
 * Provides ObserveUnviewedNotificationCountUseCase on demand by asking Koin for it whenever the
 * function is invoked, with an optional qualifier and a lazily supplied parameter holder.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ObserveUnviewedNotificationCountUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveUnviewedNotificationCountUseCase?> {
    override operator fun invoke(): ObserveUnviewedNotificationCountUseCase {
        val context = component as? KoinScopeComponent
        // A scoped component resolves inside its own scope, and any plain KoinComponent falls back
        // to the root scope.
        val scope = context?.scope ?: component.getKoin().scopeRegistry.rootScope

        // If no definition matches the class and qualifier, Koin throws.
        return scope.get(ObserveUnviewedNotificationCountUseCase::class, qualifier, parameters)
    }
}
