/*
 * Obtains MsUpdateUserInfoUseCase from Koin each time the function is invoked.
 */
package com.melravel.app.stateMachine.main

import com.melravel.app.modules.app.auth.useCase.MsUpdateUserInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MsUpdateUserInfoUseCaseProvider(
    private val component : KoinComponent,
    private val qualifier : Qualifier?,
    private val parameters : (() -> ParametersHolder)?,
) : Function0<Any> {

    /**
     * A scoped component resolves from its own scope and any other from the root scope, with the
     * given qualifier and optional parameters forwarded as they are.
     */
    override fun invoke(): Any = (component.let { if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope }).get(clazz = MsUpdateUserInfoUseCase::class, qualifier = qualifier, parameters = parameters)
}
