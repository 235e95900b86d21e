/*
 * Provides UpdateFavoriteProductUseCase through a Koin lookup that runs each time the function is
 * invoked, typed as Any?.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpdateFavoriteProductUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? {
        // A KoinScopeComponent resolves from its own scope. Any other component falls back to the
        // root scope, passing the qualifier and parameters lambda through unchanged.
        return if (component is KoinScopeComponent) {
            component.scope.get(UpdateFavoriteProductUseCase::class, qualifier, parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(UpdateFavoriteProductUseCase::class, qualifier, parameters)
        }
    }
}
