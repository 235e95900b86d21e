/*
 * Builds a ContextWrapper on demand from Koin: each invoke looks it up again with the stored
 * qualifier and parameters, and whether that gives a shared or a new instance depends on how
 * ContextWrapper is declared. The OptIn is needed because the root-scope path reads scopeRegistry,
 * an internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.core.util.context.ContextWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Stores only what the lookup needs, so nothing is resolved until invoke; null qualifier and
 * parameters go to get as they are.
 */
class DefaultAccountTabComponentInjectContextWrapper(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ContextWrapper {
    // Resolves from the component's own scope when it has one, otherwise from the root scope
    public override operator fun invoke(): ContextWrapper = (if (koinComponent is KoinScopeComponent) koinComponent.scope
            else koinComponent.getKoin().scopeRegistry.rootScope)
            .get<ContextWrapper>(qualifier = qualifier, parameters = parameters)
}
