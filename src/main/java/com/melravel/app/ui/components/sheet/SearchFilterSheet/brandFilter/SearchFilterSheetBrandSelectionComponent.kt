/*
 * Declares the contract for the brand-selection step. State exposes the machine's current state
 * and one-off events, while UI carries the initial selection and the user callbacks. Base combines
 * both, so a single implementation can serve consumers that depend only on the narrower interface
 * they need.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter

import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterEvent
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterState
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

public interface SearchFilterSheetBrandSelectionComponent : TcComponent {
    public abstract class Base : SearchFilterSheetBrandSelectionComponent, UI, State

    public interface State : SearchFilterSheetBrandSelectionComponent {
        public val event: Flow<BrandFilterEvent>

        public val state: StateFlow<BrandFilterState>
    }

    public interface UI : SearchFilterSheetBrandSelectionComponent {
        public val initialSelectedBrands: List<SelectedBrand>

        public val initialTypeId: String?

        public fun onApply(selectedBrands: List<SelectedBrand>, selectedTypeId: String)

        public fun onBackClicked()

        public fun onRetryClicked()

        public fun onTypeSelected(typeId: String)
    }
}
