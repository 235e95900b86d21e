/*
 * Provides ZalvinixSendCartProductUseCase through Koin as a plain function value. Resolution waits
 * until invoke, so the caller needs no Koin calls of its own.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendCartProductUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ZalvinixSendCartProductUseCase] from the component's scope, falling back to the root scope.
 */
public class ZalvinixSendCartProductUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendCartProductUseCase {
    public override fun invoke(): ZalvinixSendCartProductUseCase {
        // For example, a component that implements KoinScopeComponent gets its scoped definition,
        // while a plain KoinComponent is served from the root scope of the same Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get<ZalvinixSendCartProductUseCase>(qualifier, parameters)
    }
}
