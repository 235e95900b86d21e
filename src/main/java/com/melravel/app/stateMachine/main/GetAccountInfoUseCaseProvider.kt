/*
 * Resolves a GetAccountInfoUseCase from Koin each time it is invoked, so the lookup runs at the
 * time of use rather than when the provider is built.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class GetAccountInfoUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> GetAccountInfoUseCase {
  override fun invoke(): GetAccountInfoUseCase {
    // A component with its own scope resolves from that scope; any other component falls back to
    // the root scope of its Koin instance.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // The qualifier and parameters given at construction are passed on unchanged for every call.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
