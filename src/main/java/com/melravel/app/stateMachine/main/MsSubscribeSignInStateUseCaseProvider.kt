/*
 * Resolves an MsSubscribeSignInStateUseCase from Koin on demand, applying the stored qualifier and
 * parameters to each lookup.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class MsSubscribeSignInStateUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> MsSubscribeSignInStateUseCase {
  override fun invoke(): MsSubscribeSignInStateUseCase {
    // A KoinScopeComponent supplies its own scope; any other component reaches the root scope
    // through its Koin instance's scope registry.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Every invocation resolves again, so the result's lifetime follows the Koin definition, not
    // this provider.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
