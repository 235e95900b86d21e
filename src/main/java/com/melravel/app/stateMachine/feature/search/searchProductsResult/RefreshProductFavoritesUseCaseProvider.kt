/*
 * Function-typed provider that resolves a RefreshProductFavoritesUseCase through Koin when
 * invoked. It keeps no instance of its own, so every call performs a fresh lookup against the
 * component's scope.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductFavoritesUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RefreshProductFavoritesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> RefreshProductFavoritesUseCase {
    /**
     * KoinScopeComponent means its own scope; anything else falls back to the root scope.
     * qualifier and parameters are forwarded as given.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): RefreshProductFavoritesUseCase =
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(RefreshProductFavoritesUseCase::class, qualifier, parameters)
}
