/*
 * Works as a function that fetches GetCurrentVersionUseCase from Koin on every call, with the
 * stored qualifier and parameters.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.libs.core.useCase.GetCurrentVersionUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetCurrentVersionUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetCurrentVersionUseCase?> {
    override operator fun invoke(): GetCurrentVersionUseCase {
        val context = component as? KoinScopeComponent
        // Components that carry a Koin scope are resolved there, and all others use the root scope
        // of their Koin instance.
        val scope = context?.scope ?: component.getKoin().scopeRegistry.rootScope

        // The parameters lambda is handed to Koin unevaluated.
        return scope.get(GetCurrentVersionUseCase::class, qualifier, parameters)
    }
}
