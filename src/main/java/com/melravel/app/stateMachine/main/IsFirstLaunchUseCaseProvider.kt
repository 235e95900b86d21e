/*
 * Provides an MsIsFirstLaunchUseCase by resolving it from Koin whenever the provider is invoked,
 * not when it is constructed.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.common.useCase.MsIsFirstLaunchUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class IsFirstLaunchUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> MsIsFirstLaunchUseCase {
  override fun invoke(): MsIsFirstLaunchUseCase {
    // The root scope is used only when the component is not a KoinScopeComponent; otherwise the
    // component's own scope answers the lookup.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // A failed lookup surfaces here at call time.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
