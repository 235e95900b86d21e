/*
 * Gives deferred access to GetFavoriteItemTopUseCase. Construction only stores the Koin component,
 * qualifier and parameter factory, and each invoke performs a fresh scope lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteItemTopUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [GetFavoriteItemTopUseCase] from the component's scope, falling back to the root scope.
 */
public class GetFavoriteItemTopUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetFavoriteItemTopUseCase {
    /**
     * Nothing is cached here, so whether repeated calls return the same instance depends on how
     * the definition is declared in Koin.
     */
    public override fun invoke(): GetFavoriteItemTopUseCase {
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get<GetFavoriteItemTopUseCase>(qualifier, parameters)
    }
}
