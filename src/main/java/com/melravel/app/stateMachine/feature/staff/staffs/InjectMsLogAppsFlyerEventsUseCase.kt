/*
 * Resolves a MsLogAppsFlyerEventsUseCase from Koin on each invoke, so it can be passed as a plain
 * no-argument factory.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMsLogAppsFlyerEventsUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> MsLogAppsFlyerEventsUseCase {
  override fun invoke(): MsLogAppsFlyerEventsUseCase =
      with(receiver = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope) { get(qualifier, parameters) }
}
