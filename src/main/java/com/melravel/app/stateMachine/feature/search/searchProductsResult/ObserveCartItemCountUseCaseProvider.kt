/*
 * Provider that resolves an ObserveCartItemCountUseCase from Koin whenever it is called as a
 * function. The owning component decides the scope, and the lookup is repeated on every call
 * instead of being stored.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [ObserveCartItemCountUseCase] 제공 */
class ObserveCartItemCountUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ObserveCartItemCountUseCase {
    /**
     * A KoinScopeComponent resolves from its own scope, and any other component falls back to the
     * root scope. A null qualifier or null parameters are passed to Koin as they are.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ObserveCartItemCountUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ObserveCartItemCountUseCase::class, qualifier, parameters)
}
