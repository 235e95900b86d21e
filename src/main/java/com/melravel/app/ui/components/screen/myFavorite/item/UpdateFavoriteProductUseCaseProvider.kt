/*
 * Resolves UpdateFavoriteProductUseCase from Koin each time it is invoked. It uses the component's
 * own scope when it has one and the root scope otherwise.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UpdateFavoriteProductUseCase] from the component's scope, falling back to the root scope.
 */
public class UpdateFavoriteProductUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UpdateFavoriteProductUseCase {
    public override fun invoke(): UpdateFavoriteProductUseCase {
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        // A null parameters lambda means the definition is built with no injected parameters. A
        // non-null one is left for Koin to call when it needs them.
        return scope.get<UpdateFavoriteProductUseCase>(qualifier, parameters)
    }
}
