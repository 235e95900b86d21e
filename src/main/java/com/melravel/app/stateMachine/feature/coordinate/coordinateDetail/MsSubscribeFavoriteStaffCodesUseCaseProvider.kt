/*
 * Builds a MsSubscribeFavoriteStaffCodesUseCase from Koin each time it is invoked, not when it is
 * constructed. The stored component picks the scope. The qualifier and parameters are passed
 * unchanged to one scope lookup.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class MsSubscribeFavoriteStaffCodesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<MsSubscribeFavoriteStaffCodesUseCase> {
  override fun invoke(): MsSubscribeFavoriteStaffCodesUseCase {
    // A component with its own Koin scope resolves from that scope; any other component falls back
    // to the root scope of its Koin instance.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(MsSubscribeFavoriteStaffCodesUseCase::class, qualifier, parameters)
  }
}
