/*
 * Hands out ResetUnviewedCouponCountUseCase from Koin each time it is called.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.coupon.useCase.ResetUnviewedCouponCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResetUnviewedCouponCountUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Branches on KoinScopeComponent to pick either the component's scope or the root scope, then
     * requests the type with the stored qualifier and parameters.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = ResetUnviewedCouponCountUseCase::class, qualifier = qualifier, parameters = parameters)
}
