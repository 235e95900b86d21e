/*
 * Resolves a ContextWrapper from Koin each time it is invoked, passing along the stored qualifier
 * and the lazily built parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.app.main

import com.melravel.libs.core.util.context.ContextWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ContextWrapperProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ContextWrapper {
    override fun invoke(): ContextWrapper {
        // A KoinScopeComponent is resolved from its own scope, and any other KoinComponent falls
        // back to the root scope of its Koin instance.
        val scope = (component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope
        return scope.get(
            clazz = ContextWrapper::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
