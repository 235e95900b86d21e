/*
 * Resolves a ZalvinixSendPageViewUseCase from Koin on each invoke. The stored component decides
 * the scope, and the qualifier and parameters go unchanged to the lookup.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ZalvinixSendPageViewUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<ZalvinixSendPageViewUseCase> {
  override fun invoke(): ZalvinixSendPageViewUseCase {
    // A component with its own scope is looked up there; otherwise the root scope from the
    // component's Koin registry is used.
    val scope: Scope = if (component is KoinScopeComponent) {
      component.scope
    } else {
      component.getKoin().scopeRegistry.rootScope
    }
    return scope.get(ZalvinixSendPageViewUseCase::class, qualifier, parameters)
  }
}
