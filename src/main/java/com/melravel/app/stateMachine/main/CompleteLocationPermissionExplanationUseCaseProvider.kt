/*
 * Fetches a CompleteLocationPermissionExplanationUseCase from Koin each time it is called, exposed
 * as a plain zero-argument function returning Any.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.common.useCase.CompleteLocationPermissionExplanationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CompleteLocationPermissionExplanationUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * If the component is a KoinScopeComponent its own scope is searched, otherwise the root scope
     * of its Koin instance; qualifier and parameters pass straight through, and a null parameters
     * lambda supplies none.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = CompleteLocationPermissionExplanationUseCase::class, qualifier = qualifier, parameters = parameters)
}
