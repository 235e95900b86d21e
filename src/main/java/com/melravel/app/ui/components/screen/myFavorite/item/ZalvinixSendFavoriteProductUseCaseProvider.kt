/*
 * Produces ZalvinixSendFavoriteProductUseCase on demand from Koin. Nothing is resolved or cached
 * at construction, so each invoke repeats the scope choice and the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendFavoriteProductUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ZalvinixSendFavoriteProductUseCase] from the component's scope, falling back to the root scope.
 */
public class ZalvinixSendFavoriteProductUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendFavoriteProductUseCase {
    public override fun invoke(): ZalvinixSendFavoriteProductUseCase {
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        // The qualifier tells apart several definitions of the same type. When it is null, the
        // default unqualified definition is requested.
        return scope.get<ZalvinixSendFavoriteProductUseCase>(qualifier, parameters)
    }
}
