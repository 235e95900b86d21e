/*
 * Defines what the brand-selection step reports to its parent. ApplyFilter carries the user's
 * selected brands and type, together with the search kind and brand codes resolved from them.
 * Navigation.Back asks to leave the step.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand

public interface SearchFilterSheetBrandSelectionComponentEvent {
    public data class ApplyFilter(
        public val selectedBrands: List<SelectedBrand>,
        public val selectedTypeId: String,
        public val brandSearchKind: BrandSearchKind,
        public val beautyBrandCodes: List<String>,
    ) : SearchFilterSheetBrandSelectionComponentEvent

    public interface Navigation : SearchFilterSheetBrandSelectionComponentEvent {
        public data object Back : Navigation
    }
}
