/*
 * Gives a SubscribeFavoriteCoordinateCodesUseCase from Koin each time it is invoked. The
 * constructor only stores the component, qualifier and parameters, and a single scope lookup uses
 * them in invoke.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SubscribeFavoriteCoordinateCodesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<SubscribeFavoriteCoordinateCodesUseCase> {
  override fun invoke(): SubscribeFavoriteCoordinateCodesUseCase {
    // The scope is chosen on every call: a KoinScopeComponent's own scope, or else the root scope
    // of the component's Koin instance.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(SubscribeFavoriteCoordinateCodesUseCase::class, qualifier, parameters)
  }
}
