/*
 * Resolves an MsSubscribeAuthStateUseCase from Koin whenever invoked, so the lookup is delayed
 * until the auth state subscription is actually needed.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.auth.useCase.MsSubscribeAuthStateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectMsSubscribeAuthStateUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MsSubscribeAuthStateUseCase> {
    /**
     * A scope component resolves from its own scope, others from the root scope, and repeated
     * calls share an instance only if the definition is declared as one.
     */
    override operator fun invoke(): MsSubscribeAuthStateUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    MsSubscribeAuthStateUseCase::class, qualifier, parameters)
}
