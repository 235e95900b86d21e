/*
 * Wraps a deep-link URL as a TcParameter; only code in this module can create it or read the URL.
 */
package com.melravel.libs.core.parameter

data class EmitDeepLinkParams internal constructor(
    internal val url: String
) : TcParameter
