/*
 * Hands out an ObserveUnviewedCouponCountUseCase by resolving it from Koin each time the provider
 * is called, with a fixed qualifier and parameters.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.coupon.useCase.ObserveUnviewedCouponCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ObserveUnviewedCouponCountUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> ObserveUnviewedCouponCountUseCase {
  override fun invoke(): ObserveUnviewedCouponCountUseCase {
    // Components that carry a scope resolve from it; all others fall back to the root scope of the
    // Koin instance they are attached to.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The lookup is repeated on each call rather than cached in this provider.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
