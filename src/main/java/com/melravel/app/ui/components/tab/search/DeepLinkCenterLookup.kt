/*
 * Returns a lazy TcDeepLinkCenter provider backed by Koin. The factory captures component,
 * qualifier and parameters into DeepLinkCenterLookup, and each call to the provider repeats the
 * resolution.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Koin 에서 [TcDeepLinkCenter] 를 resolve 하는 provider.
 *
 * component 가 [KoinScopeComponent] 면 그 scope, 아니면 root scope 에서 가져온다.
 */
internal fun deepLinkCenterProviderFromKoin(
    component: KoinComponent,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> TcDeepLinkCenter = DeepLinkCenterLookup(
    component = component, qualifier = qualifier, parameters = parameters
)

private class DeepLinkCenterLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> TcDeepLinkCenter {
    override fun invoke(): TcDeepLinkCenter {
        // The scope is chosen per call, so a scope component's current scope is used at invocation
        // time.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // Qualifier and parameters are forwarded as given, and if no definition matches, Koin
        // throws rather than returning null.
        return scope.get(
            clazz = TcDeepLinkCenter::class, qualifier = qualifier, parameters = parameters
        )
    }
}
