/*
 * Looks up a ZalvinixSendPageViewUseCase from Koin on every invocation, so the state machine can
 * hold it as a function value and resolve it lazily. The qualifier and optional parameter supplier
 * from construction are handed to Koin unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * MyFavoriteCoordinateStateMachine 向けに ZalvinixSendPageViewUseCase を取得するためのプロバイダ。
 */
internal class ZalvinixSendPageViewProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ZalvinixSendPageViewUseCase {
    override fun invoke(): ZalvinixSendPageViewUseCase {
        // A KoinScopeComponent resolves from its own scope. Any other component uses the root
        // scope of its Koin instance.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ZalvinixSendPageViewUseCase::class, qualifier, parameters)
    }
}
