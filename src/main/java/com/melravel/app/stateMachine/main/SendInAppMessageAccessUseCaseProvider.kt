/*
 * Resolves a SendInAppMessageAccessUseCase from Koin whenever it is invoked, passing along the
 * qualifier and parameters fixed at construction.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.account.domain.useCase.SendInAppMessageAccessUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class SendInAppMessageAccessUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> SendInAppMessageAccessUseCase {
  override fun invoke(): SendInAppMessageAccessUseCase {
    // If the component has its own scope, that scope answers; any other component is served by the
    // root scope of its Koin instance.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Resolution is deferred to this call, so a missing definition only shows up when the provider
    // runs.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
