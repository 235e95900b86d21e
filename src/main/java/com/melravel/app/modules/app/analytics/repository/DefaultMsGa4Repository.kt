/*
 * Passes every campaign read, write and conditional clear straight to the memory data source,
 * adding no state or rules of its own.
 */
package com.melravel.app.modules.app.analytics.repository

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign
import com.melravel.app.modules.app.analytics.dataSource.memory.MsGa4UtmMemoryDataSource

public class DefaultMsGa4Repository(
    private val utmMemory: MsGa4UtmMemoryDataSource,
) : MsGa4Repository {
    override val utmCampaign: Ga4UtmCampaign?
        get() = utmMemory.campaign

    override fun setUtmCampaign(campaign: Ga4UtmCampaign) {
        utmMemory.setCampaign(campaign)
    }

    override fun clearUtmCampaign(expected: Ga4UtmCampaign) {
        utmMemory.clearCampaign(expected)
    }
}
