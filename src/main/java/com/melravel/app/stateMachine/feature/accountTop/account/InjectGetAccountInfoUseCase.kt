/*
 * Looks up a GetAccountInfoUseCase in Koin each time it is invoked, so the lookup can be handed
 * around as a plain function.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetAccountInfoUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetAccountInfoUseCase> {
    /**
     * A KoinScopeComponent resolves from its own scope and any other component from the root
     * scope, with the qualifier and parameters factory passed on unchanged.
     */
    override operator fun invoke(): GetAccountInfoUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    GetAccountInfoUseCase::class, qualifier, parameters)
}
