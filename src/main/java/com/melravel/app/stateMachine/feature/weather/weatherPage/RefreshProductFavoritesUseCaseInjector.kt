/*
 * Defers getting a RefreshProductFavoritesUseCase until invoke, then fetches it from Koin with the
 * stored qualifier and parameters.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductFavoritesUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RefreshProductFavoritesUseCaseInjector(private val thisInject: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<RefreshProductFavoritesUseCase> {
    override fun invoke() : RefreshProductFavoritesUseCase {
        // The scope is chosen at invoke time, not in the constructor, so a scope component's scope
        // is read only when the use case is actually requested.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(RefreshProductFavoritesUseCase::class, qualifier, parameters)
    }
}
