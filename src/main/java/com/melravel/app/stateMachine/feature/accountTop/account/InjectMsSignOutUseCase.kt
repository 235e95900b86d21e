/*
 * Looks up an MsSignOutUseCase in Koin on every invoke, packaged as a Function0 that can be passed
 * where a lambda is expected.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.auth.useCase.MsSignOutUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectMsSignOutUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<MsSignOutUseCase> {
    /**
     * The scope comes from the component when it is a KoinScopeComponent and from the root scope
     * otherwise; a missing definition makes Koin throw here.
     */
    override operator fun invoke(): MsSignOutUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    MsSignOutUseCase::class, qualifier, parameters)
}
