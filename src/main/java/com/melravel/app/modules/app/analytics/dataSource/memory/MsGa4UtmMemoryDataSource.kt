package com.melravel.app.modules.app.analytics.dataSource.memory

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign

/**
 * Single slot: each set replaces the previous campaign as a whole.
 */
public interface MsGa4UtmMemoryDataSource {
    public val campaign: Ga4UtmCampaign?

    public fun setCampaign(campaign: Ga4UtmCampaign)

    /** 캡처↔소비 경주 방지: [expected]가 여전히 현재 캠페인일 때만 비운다. */
    public fun clearCampaign(expected: Ga4UtmCampaign)
}
