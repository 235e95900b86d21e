/*
 * Function-typed provider that looks up a GetGvProductsUseCase through Koin each time it is
 * invoked. Nothing is cached here, so each call repeats the lookup.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.search.useCase.GetGvProductsUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GetGvProductsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetGvProductsUseCase {
    /**
     * Scope choice: a KoinScopeComponent uses its own scope; otherwise the root scope of the
     * component's Koin instance is used, with the given qualifier and parameters.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): GetGvProductsUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(GetGvProductsUseCase::class, qualifier, parameters)
}
