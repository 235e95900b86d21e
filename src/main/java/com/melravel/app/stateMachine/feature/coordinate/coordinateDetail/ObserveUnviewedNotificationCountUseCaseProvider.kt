/*
 * Internal provider that gets an ObserveUnviewedNotificationCountUseCase from Koin when invoked,
 * not when constructed. The qualifier and parameters are kept as given, including null, and are
 * forwarded to the lookup.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ObserveUnviewedNotificationCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ObserveUnviewedNotificationCountUseCase> {
  override fun invoke(): ObserveUnviewedNotificationCountUseCase {
    // A KoinScopeComponent supplies its own scope; any other KoinComponent uses the root scope
    // from its Koin registry.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(ObserveUnviewedNotificationCountUseCase::class, qualifier, parameters)
  }
}
