/*
 * Resolves an MsUpdateFirstLaunchUseCase from Koin each time the provider is invoked, using the
 * qualifier and parameters set at construction.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.common.useCase.MsUpdateFirstLaunchUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class UpdateFirstLaunchUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> MsUpdateFirstLaunchUseCase {
  override fun invoke(): MsUpdateFirstLaunchUseCase {
    // A scoped component resolves from its own scope; otherwise the root scope of the component's
    // Koin instance is used.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Each call performs a new lookup, so instance reuse depends on how the Koin definition is
    // declared.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
