/*
 * Supplies an ObserveUnviewedNotificationCountUseCase by looking it up in Koin at each invocation,
 * using the qualifier and parameters captured at construction.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ObserveUnviewedNotificationCountUseCaseProvider(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> ObserveUnviewedNotificationCountUseCase {
  override fun invoke(): ObserveUnviewedNotificationCountUseCase {
    // Picks the component's own scope when it is a KoinScopeComponent, so scoped definitions can
    // be found; otherwise the root scope is searched.
    val scope = if(component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    // Nothing is cached here, so each call goes back to Koin.
    return scope.get(qualifier = qualifier, parameters = parameters)
  }
}
