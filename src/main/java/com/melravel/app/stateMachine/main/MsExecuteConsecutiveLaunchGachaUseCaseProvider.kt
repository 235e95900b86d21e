/*
 * Resolves MsExecuteConsecutiveLaunchGachaUseCase through Koin whenever invoked, behind a
 * Function0<Any> signature.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.gacha.useCase.MsExecuteConsecutiveLaunchGachaUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MsExecuteConsecutiveLaunchGachaUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * Looks first at the component's own scope when it is a KoinScopeComponent, else at the root
     * scope; if no matching definition exists, Koin's resolution error propagates to the caller.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = MsExecuteConsecutiveLaunchGachaUseCase::class, qualifier = qualifier, parameters = parameters)
}
