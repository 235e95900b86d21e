/*
 * Wraps a Koin lookup of ObserveNetworkStatusUseCase as a Function0, so resolving the use case is
 * deferred until the function is called.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.core.useCase.ObserveNetworkStatusUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectObserveNetworkStatusUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveNetworkStatusUseCase> {
    /**
     * The component's own scope is used when it implements KoinScopeComponent, else the root
     * scope; the optional qualifier and parameters factory go to Koin as given.
     */
    override operator fun invoke(): ObserveNetworkStatusUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    ObserveNetworkStatusUseCase::class, qualifier, parameters)
}
