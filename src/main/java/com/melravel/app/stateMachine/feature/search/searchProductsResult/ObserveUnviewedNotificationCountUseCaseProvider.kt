/*
 * Internal provider that resolves an ObserveUnviewedNotificationCountUseCase from Koin each time
 * it is invoked as a function. Because the lookup is deferred to invoke, building the provider
 * does not touch Koin at all.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [ObserveUnviewedNotificationCountUseCase] 제공 */
internal class ObserveUnviewedNotificationCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ObserveUnviewedNotificationCountUseCase {
    /**
     * A scoped component resolves from its own scope and a plain component from Koin's root scope,
     * using the stored qualifier and parameters exactly as given.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ObserveUnviewedNotificationCountUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ObserveUnviewedNotificationCountUseCase::class, qualifier, parameters)
}
