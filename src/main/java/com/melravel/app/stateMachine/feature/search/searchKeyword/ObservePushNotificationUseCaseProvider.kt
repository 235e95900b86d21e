/*
 * Resolves ObservePushNotificationUseCase lazily from Koin. On each invoke it chooses the
 * component's scope when one exists, or the root scope otherwise, and applies the stored qualifier
 * and parameters.
 */
package com.melravel.app.stateMachine.feature.search.searchKeyword

import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ObservePushNotificationUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any {
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Koin throws if no matching definition can be resolved from the chosen scope, so a
        // missing binding surfaces only when this is invoked.
        return scope.get<ObservePushNotificationUseCase>(qualifier, parameters)
    }
}
