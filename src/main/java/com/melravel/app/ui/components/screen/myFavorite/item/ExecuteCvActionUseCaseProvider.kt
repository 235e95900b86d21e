/*
 * Resolves ExecuteCvActionUseCase lazily through Koin. The class is itself a function, so holding
 * it does no lookup until invoke runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.growthVerse.cvAction.useCase.ExecuteCvActionUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ExecuteCvActionUseCase] from the component's scope, falling back to the root scope.
 */
public class ExecuteCvActionUseCaseProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ExecuteCvActionUseCase {
    public override fun invoke(): ExecuteCvActionUseCase {
        val scope = if (component is KoinScopeComponent) component.scope
            else component.getKoin().scopeRegistry.rootScope
        // The stored qualifier and parameter factory go to Koin on every call. A null qualifier
        // selects the unqualified definition, and Koin throws if it finds no matching definition
        // in the chosen scope.
        return scope.get<ExecuteCvActionUseCase>(qualifier, parameters)
    }
}
