/*
 * Wraps a Koin lookup of ZalvinixSendPageViewUseCase in a no-argument function, resolving the use
 * case each time it is invoked.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectZalvinixSendPageViewUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendPageViewUseCase {
  override fun invoke(): ZalvinixSendPageViewUseCase =
      with(receiver = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope) { get(qualifier, parameters) }
}
