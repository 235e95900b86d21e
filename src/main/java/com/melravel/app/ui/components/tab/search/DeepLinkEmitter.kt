/*
 * Turns TcDeepLinkCenter into a plain (String) -> Unit function that passes each received deep
 * link string to center.emit.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter

internal class DeepLinkEmitter(
    private val center: TcDeepLinkCenter,
) : (String) -> Unit {
    override fun invoke(deepLink: String) = center.emit(deepLink)
}
