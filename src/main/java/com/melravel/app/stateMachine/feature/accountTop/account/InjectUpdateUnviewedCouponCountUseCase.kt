/*
 * Resolves an UpdateUnviewedCouponCountUseCase through Koin whenever invoked, so the use case is
 * fetched only at the moment an update is made.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.coupon.useCase.UpdateUnviewedCouponCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectUpdateUnviewedCouponCountUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<UpdateUnviewedCouponCountUseCase> {
    /**
     * The lookup targets the component's own scope when present, else the root scope; a null
     * qualifier picks the unqualified definition and null parameters pass none.
     */
    override operator fun invoke(): UpdateUnviewedCouponCountUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    UpdateUnviewedCouponCountUseCase::class, qualifier, parameters)
}
