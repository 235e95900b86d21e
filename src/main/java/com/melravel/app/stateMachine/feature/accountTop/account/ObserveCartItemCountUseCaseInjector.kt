/*
 * Each invocation looks up ObserveCartItemCountUseCase in Koin, passing the qualifier and the
 * parameter supplier through, so resolution waits until the function is called.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ObserveCartItemCountUseCaseInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ObserveCartItemCountUseCase?> {
    override operator fun invoke(): ObserveCartItemCountUseCase {
        val context = component as? KoinScopeComponent
        // Uses the component's own scope if it is a KoinScopeComponent, and otherwise uses the
        // global root scope.
        val scope = context?.scope ?: component.getKoin().scopeRegistry.rootScope

        // The Function0 type allows null, but this override returns a resolved instance or throws.
        return scope.get(ObserveCartItemCountUseCase::class, qualifier, parameters)
    }
}
