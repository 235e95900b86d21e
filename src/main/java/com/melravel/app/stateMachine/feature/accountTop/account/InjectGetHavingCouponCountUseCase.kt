/*
 * Resolves a GetHavingCouponCountUseCase through Koin whenever invoked, so a holder can defer the
 * lookup until the count is actually needed.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.useCase.GetHavingCouponCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetHavingCouponCountUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetHavingCouponCountUseCase> {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters factory resolves
     * without parameters; scope components use their own scope, others the root scope.
     */
    override operator fun invoke(): GetHavingCouponCountUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    GetHavingCouponCountUseCase::class, qualifier, parameters)
}
