/*
 * Brand filter states: idle, loading, failed with its cause, or stable with brand groups, beauty
 * lookup sets and the selected type.
 */
package com.melravel.app.stateMachine.feature.search.brandFilter

import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.libs.ui.stateManagement.TcState

sealed interface BrandFilterState : TcState {
    data object Idle : BrandFilterState
    data object Loading : BrandFilterState

    /**
     * The defaults give no groups, empty beauty sets and no selected type.
     */
    data class Stable(
        val brandGroups: List<MsProductType.BrandGroup> = emptyList(),
        val beautyBrandCodes: Set<String> = emptySet(),
        val beautyTypeIds: Set<String> = emptySet(),
        val selectedTypeId: String? = null,
    ) : BrandFilterState

    data class Error(val exception: Throwable) : BrandFilterState
}
