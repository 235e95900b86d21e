/*
 * Lists the events the sheet sends to its parent. Dismiss is nested under Navigation, while
 * ApplyFilter stands apart and carries the chosen brands, the type, and the resolved search
 * values.
 */
package com.melravel.app.ui.components.modal.brandFilter

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.libs.ui.navigation.base.TcComponentEvent

interface GvBrandSelectionSheetComponentEvent : TcComponentEvent {

    interface Navigation : GvBrandSelectionSheetComponentEvent {
        data object Dismiss : Navigation
    }

    data class ApplyFilter(
        val selectedBrands: List<SelectedBrand>,
        val selectedTypeId: String,
        val brandSearchKind: BrandSearchKind,
        val beautyBrandCodes: List<String>
    ) : GvBrandSelectionSheetComponentEvent
}
