/*
 * Turns a Koin component into a function that resolves MsLogAppsFlyerEventsUseCase when called.
 * The file-wide opt-in covers the internal scope registry used for the root-scope fallback.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [MsLogAppsFlyerEventsUseCase] from the component's scope, falling back to the root scope.
 */
public class MsLogAppsFlyerEventsUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> MsLogAppsFlyerEventsUseCase {
    public override fun invoke(): MsLogAppsFlyerEventsUseCase {
        // The scope is chosen on each call rather than at construction, and a KoinScopeComponent
        // never reaches the root scope directly here.
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        return scope.get<MsLogAppsFlyerEventsUseCase>(qualifier, parameters)
    }
}
