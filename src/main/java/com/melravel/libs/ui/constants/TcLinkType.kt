/*
 * Three sealed link kinds share one URL, so a when over them is exhaustive.
 */
package com.melravel.libs.ui.constants

sealed interface TcLinkType {

    val url: String

    data class InAppBrowser(override val url: String): TcLinkType
    data class WebView(override val url: String) : TcLinkType
    data class Share(override val url: String) : TcLinkType
}
