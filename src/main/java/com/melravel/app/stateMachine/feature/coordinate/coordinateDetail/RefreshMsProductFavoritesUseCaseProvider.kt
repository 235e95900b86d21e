/*
 * Resolves a RefreshMsProductFavoritesUseCase through Koin on each call to invoke. The constructor
 * only stores its arguments; scope choice and lookup happen together inside invoke.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.coordinate.useCase.RefreshMsProductFavoritesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class RefreshMsProductFavoritesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<RefreshMsProductFavoritesUseCase> {
  override fun invoke(): RefreshMsProductFavoritesUseCase {
    // A scoped component resolves from its own scope. Any other component resolves from the root
    // scope, and the nullable qualifier and parameters are passed through unchanged.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(RefreshMsProductFavoritesUseCase::class, qualifier, parameters)
  }
}
