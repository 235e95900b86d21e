/*
 * Builds a provider that resolves ContextWrapper from Koin on every invocation instead of once at
 * creation. The factory only stores component, qualifier and parameters in ContextWrapperLookup,
 * whose invoke picks the scope and performs the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.util.context.ContextWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Koin 에서 [ContextWrapper] 를 resolve 하는 provider.
 *
 * component 가 [KoinScopeComponent] 면 그 scope, 아니면 root scope 에서 가져온다.
 */
internal fun contextWrapperProviderFromKoin(
    component: KoinComponent,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> ContextWrapper = ContextWrapperLookup(
    component = component, qualifier = qualifier, parameters = parameters
)

private class ContextWrapperLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ContextWrapper {
    override fun invoke(): ContextWrapper {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            // Plain KoinComponents resolve from the root scope, so only root-visible definitions
            // are found.
            component.getKoin().scopeRegistry.rootScope
        }
        // Nothing is cached, and a missing definition makes Koin throw here.
        return scope.get(
            clazz = ContextWrapper::class, qualifier = qualifier, parameters = parameters
        )
    }
}
