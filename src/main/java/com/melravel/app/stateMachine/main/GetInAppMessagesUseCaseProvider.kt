/*
 * Looks up a GetInAppMessagesUseCase from Koin on every invocation, with the qualifier and
 * parameters fixed when the provider is created.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.account.domain.useCase.GetInAppMessagesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class GetInAppMessagesUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> GetInAppMessagesUseCase {
  override fun invoke(): GetInAppMessagesUseCase {
    // Scoped components resolve from their own scope, so scoped definitions are visible there;
    // every other component uses the root scope.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Each call runs a fresh lookup, so whether the same instance comes back depends on how the
    // Koin definition is declared.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
