/*
 * Resolves a GetCartInfoUseCase from Koin each time the injector is invoked, so callers hold a
 * function in place of an instance.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetCartInfoUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<GetCartInfoUseCase?> {
    override operator fun invoke(): GetCartInfoUseCase {
        val context = component as? KoinScopeComponent
        // A KoinScopeComponent resolves from its own scope, and any other component falls back to
        // the root scope.
        val scope = context?.scope ?: component.getKoin().scopeRegistry.rootScope

        // Koin throws when no definition matches the class and qualifier.
        return scope.get(GetCartInfoUseCase::class, qualifier, parameters)
    }
}
