/*
 * Turns a Koin lookup of GetContentsUseCase into a Function0, so the use case is only resolved
 * when the function is called.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.contents.useCase.GetContentsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectGetContentsUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetContentsUseCase> {
    /**
     * The scope is picked per call, the component's own scope if it has one and otherwise the root
     * scope, and Koin throws when no matching definition exists.
     */
    override operator fun invoke(): GetContentsUseCase = (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
    GetContentsUseCase::class, qualifier, parameters)
}
