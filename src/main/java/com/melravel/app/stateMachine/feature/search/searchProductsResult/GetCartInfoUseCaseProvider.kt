/*
 * Koin-backed provider that resolves a GetCartInfoUseCase on demand and is called as a plain
 * function. Lookup happens at each invoke, not at construction, so it uses whatever scope the
 * component holds at call time.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** [GetCartInfoUseCase] 제공 */
class GetCartInfoUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetCartInfoUseCase {
    /**
     * A scoped component resolves from its own scope; any other component falls back to Koin's
     * root scope. qualifier and parameters pass through unchanged.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetCartInfoUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(GetCartInfoUseCase::class, qualifier, parameters)
}
