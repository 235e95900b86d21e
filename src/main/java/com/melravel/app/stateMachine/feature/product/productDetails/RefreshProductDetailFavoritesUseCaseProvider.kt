/*
 * Looks up RefreshProductDetailFavoritesUseCase in Koin whenever it is called and hands it back as
 * Any?, so the caller must cast it to the use case type.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductDetailFavoritesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RefreshProductDetailFavoritesUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // Scoped components use their own scope. Every other component goes to the root scope of
        // its Koin instance.
        return if (component is KoinScopeComponent) {
            component.scope.get(RefreshProductDetailFavoritesUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(RefreshProductDetailFavoritesUseCase::class, qualifier, parameters)
        }
    }
}
