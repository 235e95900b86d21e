/*
 * Internal provider that resolves an UpdateUnviewedNotificationCountUseCase from Koin on each
 * call. The provider holds only the lookup inputs, so the scope is read from the component at call
 * time, not when the provider is created.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [UpdateUnviewedNotificationCountUseCase] 제공 */
internal class UpdateUnviewedNotificationCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UpdateUnviewedNotificationCountUseCase {
    /**
     * The lookup uses the component's own scope when it is a KoinScopeComponent and Koin's root
     * scope otherwise; qualifier and the parameters factory pass through untouched.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): UpdateUnviewedNotificationCountUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(UpdateUnviewedNotificationCountUseCase::class, qualifier, parameters)
}
