/*
 * Looks up a SubscribeFavoriteCoordinateCodesUseCase from Koin each time it is invoked, letting
 * the state machine obtain the use case lazily through a plain function type. Scope choice depends
 * on whether the injecting component is scoped, and the qualifier and parameter supplier pass
 * through untouched.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * MyFavoriteCoordinateStateMachine 向けに SubscribeFavoriteCoordinateCodesUseCase を取得するためのプロバイダ。
 */
internal class SubscribeFavoriteCoordinateCodesProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SubscribeFavoriteCoordinateCodesUseCase {
    override fun invoke(): SubscribeFavoriteCoordinateCodesUseCase {
        // A scoped component resolves from its own scope, and any other component uses the Koin
        // root scope.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SubscribeFavoriteCoordinateCodesUseCase::class, qualifier, parameters)
    }
}
