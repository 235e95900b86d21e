/*
 * Wraps a Koin lookup for AddToCartUseCase in a zero-argument function, so callers can hold the
 * provider and resolve the instance only when they invoke it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.cart.useCase.AddToCartUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AddToCartUseCase] from the component's scope, falling back to the root scope.
 */
public class AddToCartUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AddToCartUseCase {
    public override fun invoke(): AddToCartUseCase {
        // A component that is a KoinScopeComponent resolves from its own scope. Any other
        // component falls back to the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get<AddToCartUseCase>(qualifier, parameters)
    }
}
