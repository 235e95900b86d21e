/*
 * Looks up a SendInAppMessageAccessUseCase in Koin on every call, exposing that lookup as a
 * Function0 that callers can invoke like a lambda.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.useCase.SendInAppMessageAccessUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectSendInAppMessageAccessUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SendInAppMessageAccessUseCase> {
    /**
     * A KoinScopeComponent resolves within its own scope and any other component through the root
     * scope, so scoped definitions are reachable only in the first case.
     */
    override operator fun invoke(): SendInAppMessageAccessUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    SendInAppMessageAccessUseCase::class, qualifier, parameters)
}
