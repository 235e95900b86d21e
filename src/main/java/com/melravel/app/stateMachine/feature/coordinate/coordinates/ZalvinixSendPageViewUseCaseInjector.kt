/*
 * Wraps a Koin lookup of ZalvinixSendPageViewUseCase in a zero-argument function, resolving the
 * use case on each invocation.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ZalvinixSendPageViewUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ZalvinixSendPageViewUseCase> {

    override fun invoke(): ZalvinixSendPageViewUseCase {
        // Resolution uses the component's own scope when it has one, and otherwise the Koin root
        // scope.
        val scope: Scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ZalvinixSendPageViewUseCase::class, qualifier, parameters)
    }
}
