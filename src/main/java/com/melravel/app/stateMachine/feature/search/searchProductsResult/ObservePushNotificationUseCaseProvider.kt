/*
 * Internal provider that resolves an ObservePushNotificationUseCase through Koin on each
 * invocation. The scope is chosen from the component at call time, so calling it before that scope
 * is usable would fail at this point rather than at construction.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [ObservePushNotificationUseCase] 제공 */
internal class ObservePushNotificationUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ObservePushNotificationUseCase {
    /**
     * The component's own scope is used when it is a KoinScopeComponent; otherwise the root scope
     * is used. qualifier and the lazy parameters factory are forwarded unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ObservePushNotificationUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ObservePushNotificationUseCase::class, qualifier, parameters)
}
