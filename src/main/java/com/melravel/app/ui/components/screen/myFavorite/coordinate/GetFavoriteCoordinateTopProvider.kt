/*
 * Looks up a GetFavoriteCoordinateTopUseCase from Koin each time it is invoked, so the state
 * machine can hold it as a plain function value and resolve it only when needed. The lookup scope
 * depends on the injecting component, and the optional qualifier and parameter supplier are passed
 * to Koin unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteCoordinateTopUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * MyFavoriteCoordinateStateMachine 向けに GetFavoriteCoordinateTopUseCase を取得するためのプロバイダ。
 */
internal class GetFavoriteCoordinateTopProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> GetFavoriteCoordinateTopUseCase {
    override fun invoke(): GetFavoriteCoordinateTopUseCase {
        // A scoped component resolves from its own scope. Any other component falls back to the
        // Koin root scope.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(GetFavoriteCoordinateTopUseCase::class, qualifier, parameters)
    }
}
