package com.melravel.app.modules.app.analytics.parameter

import com.melravel.libs.core.parameter.TcParameter

/** Receives the URL a WebView is about to load; a cart URL of the EC domain gets the retained
 * UTM values appended. */
public data class MsPrepareGa4UtmCartUrlParams(
    public val url: String,
) : TcParameter
