/*
 * Resolves an ObserveUnviewedCouponCountUseCase from Koin each time it is invoked, letting a
 * holder keep a function in place of a resolved instance.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.coupon.useCase.ObserveUnviewedCouponCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectObserveUnviewedCouponCountUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveUnviewedCouponCountUseCase> {
    /**
     * Each call picks the component's scope if it has one, otherwise the root scope, and Koin
     * throws if no matching definition is registered for this type.
     */
    override operator fun invoke(): ObserveUnviewedCouponCountUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    ObserveUnviewedCouponCountUseCase::class, qualifier, parameters)
}
