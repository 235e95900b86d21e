/*
 * Fetches SetLocationPermissionExplanationShownUseCase from Koin whenever invoked, as a
 * zero-argument function.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.common.useCase.SetLocationPermissionExplanationShownUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SetLocationPermissionExplanationShownUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Searches the component's own scope if it is a KoinScopeComponent, else the root scope; a
     * missing definition raises Koin's lookup error instead of returning null.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = SetLocationPermissionExplanationShownUseCase::class, qualifier = qualifier, parameters = parameters)
}
