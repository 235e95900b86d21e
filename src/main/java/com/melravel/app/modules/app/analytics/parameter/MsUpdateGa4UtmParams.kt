package com.melravel.app.modules.app.analytics.parameter

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign
import com.melravel.libs.core.parameter.TcParameter

/** Receives a WebView URL and decides: clear on purchase completion, capture fresh UTMs,
 * or neither. [cartCampaign] is the campaign the caller knows to be applied to this URL's
 * cart, or null when none is known. */
public data class MsUpdateGa4UtmParams(
    public val url: String,
    public val cartCampaign: Ga4UtmCampaign?,
) : TcParameter
