/*
 * Acts as a no-argument factory that looks up a MsSubscribeFavoriteStaffCodesUseCase from Koin
 * anew on every call, using the stored qualifier and parameters.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectMsSubscribeFavoriteStaffCodesUseCase(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> MsSubscribeFavoriteStaffCodesUseCase {
  override fun invoke(): MsSubscribeFavoriteStaffCodesUseCase =
      with(receiver = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope) { get(qualifier, parameters) }
}
