/*
 * Resolves a GetCachedAccountInfoUseCase from Koin on every invoke, wrapping the lookup as a
 * Function0 that callers can call like a lambda.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.useCase.GetCachedAccountInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetCachedAccountInfoUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetCachedAccountInfoUseCase> {
    /**
     * A scope component answers from its own scope, others from the root scope; whether repeated
     * calls return one instance depends on how the definition is declared.
     */
    override operator fun invoke(): GetCachedAccountInfoUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    GetCachedAccountInfoUseCase::class, qualifier, parameters)
}
