/*
 * Wraps a Koin lookup of GetNotificationPermissionStatusUseCase as a Function0, running the lookup
 * again on each call rather than caching a result.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.common.useCase.GetNotificationPermissionStatusUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetNotificationPermissionStatusUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetNotificationPermissionStatusUseCase> {
    /**
     * A KoinScopeComponent resolves within its scope, so scoped definitions are visible; other
     * components fall back to the root scope, where only root-level definitions can be found.
     */
    override operator fun invoke(): GetNotificationPermissionStatusUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    GetNotificationPermissionStatusUseCase::class, qualifier, parameters)
}
