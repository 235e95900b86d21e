/*
 * Defers the Koin lookup of ZalvinixSendPageViewUseCase until invoke. Callers can pass this
 * provider wherever a function returning the use case is expected.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ZalvinixSendPageViewUseCase] from the component's scope, falling back to the root scope.
 */
public class ZalvinixSendPageViewUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendPageViewUseCase {
    public override fun invoke(): ZalvinixSendPageViewUseCase {
        // Scoped components use their own scope, and all others go straight to the root scope
        // obtained from their Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get<ZalvinixSendPageViewUseCase>(qualifier, parameters)
    }
}
