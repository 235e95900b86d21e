/*
 * Returns an ObserveLocationPermissionExplanationUseCase looked up in Koin at call time, typed as
 * Any.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.common.useCase.ObserveLocationPermissionExplanationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ObserveLocationPermissionExplanationUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Scope is chosen per call: the component's scope for a KoinScopeComponent, otherwise the Koin
     * root scope; a null qualifier selects the unqualified definition.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = ObserveLocationPermissionExplanationUseCase::class, qualifier = qualifier, parameters = parameters)
}
