/*
 * Resolves an ObserveCartItemCountUseCase from Koin on each invoke. Because it is a Function0,
 * callers can hold it and delay resolution until the use case is first needed.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ObserveCartItemCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ObserveCartItemCountUseCase> {
  override fun invoke(): ObserveCartItemCountUseCase {
    // The scope is picked again on every call, so a scoped component always uses its current
    // scope, and a plain component uses the root scope.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(ObserveCartItemCountUseCase::class, qualifier, parameters)
  }
}
