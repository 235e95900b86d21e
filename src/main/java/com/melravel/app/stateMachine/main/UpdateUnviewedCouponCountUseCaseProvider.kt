/*
 * Resolves UpdateUnviewedCouponCountUseCase from Koin on each invocation, returning it as Any.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.coupon.useCase.UpdateUnviewedCouponCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpdateUnviewedCouponCountUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Scope selection depends on whether the component implements KoinScopeComponent; otherwise
     * the root scope answers, using the stored qualifier and optional parameters.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = UpdateUnviewedCouponCountUseCase::class, qualifier = qualifier, parameters = parameters)
}
