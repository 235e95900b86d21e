/*
 * Defines the retained-campaign contract: read the current campaign, replace it, or clear it
 * conditionally.
 */
package com.melravel.app.modules.app.analytics.repository

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign

public interface MsGa4Repository {
    public val utmCampaign: Ga4UtmCampaign?

    public fun setUtmCampaign(campaign: Ga4UtmCampaign)

    public fun clearUtmCampaign(expected: Ga4UtmCampaign)
}
