/*
 * Looks up an MsLogAppsFlyerEventsUseCase from Koin on every invocation, so the state machine can
 * keep it as a function value and resolve it lazily. The qualifier and optional parameter supplier
 * given at construction are forwarded to Koin as they are.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * MyFavoriteCoordinateStateMachine 向けに MsLogAppsFlyerEventsUseCase を取得するためのプロバイダ。
 */
internal class MsLogAppsFlyerEventsProvider(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MsLogAppsFlyerEventsUseCase {
    override fun invoke(): MsLogAppsFlyerEventsUseCase {
        // A KoinScopeComponent uses its own scope. Any other KoinComponent resolves from the root
        // scope of its Koin instance.
        val scope = when (thisInject) {
            is KoinScopeComponent -> thisInject.scope
            else -> thisInject.getKoin().scopeRegistry.rootScope
        }
        return scope.get(MsLogAppsFlyerEventsUseCase::class, qualifier, parameters)
    }
}
