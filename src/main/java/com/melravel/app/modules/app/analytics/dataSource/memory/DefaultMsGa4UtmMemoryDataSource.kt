/*
 * Keeps at most one retained UTM campaign in memory; setCampaign replaces it outright.
 */
package com.melravel.app.modules.app.analytics.dataSource.memory

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign

import kotlinx.coroutines.flow.MutableStateFlow

public class DefaultMsGa4UtmMemoryDataSource : MsGa4UtmMemoryDataSource {
    private val campaignState: MutableStateFlow<Ga4UtmCampaign?> = MutableStateFlow(null)

    override val campaign: Ga4UtmCampaign?
        get() = campaignState.value

    override fun setCampaign(campaign: Ga4UtmCampaign) {
        campaignState.value = campaign
    }

    override fun clearCampaign(expected: Ga4UtmCampaign) {
        // StateFlow compares by equals, and Ga4UtmCampaign is not a data class, so only the
        // identical instance is cleared.
        campaignState.compareAndSet(expected, null)
    }
}
