/*
 * Lazily resolves ZalvinixSendClickButtonUseCase through Koin. Invoking the provider picks a scope
 * and requests the use case with the qualifier and parameters fixed at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ZalvinixSendClickButtonUseCase] from the component's scope, falling back to the root scope.
 */
public class ZalvinixSendClickButtonUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendClickButtonUseCase {
    public override fun invoke(): ZalvinixSendClickButtonUseCase {
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        // Koin throws when no definition of this type and qualifier is reachable from the selected
        // scope. A missing registration therefore surfaces at invoke, not when the provider is
        // built.
        return scope.get<ZalvinixSendClickButtonUseCase>(qualifier, parameters)
    }
}
