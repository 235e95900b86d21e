/*
 * Splits the sheet's contract into UI, which holds the initial values and user callbacks, and
 * State, which holds the observable state and one-off events. Base joins both views, so one
 * implementation can serve each.
 */
package com.melravel.app.ui.components.modal.brandFilter

import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterEvent
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterState
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface GvBrandSelectionSheetComponent : TcComponent {

    interface UI : GvBrandSelectionSheetComponent {
        val initialSelectedBrands: List<SelectedBrand>
        val initialTypeId: String?

        fun onDismiss()
        fun onCloseClicked()
        /**
         * selectedTypeId is non-null here, unlike initialTypeId, so a type must be chosen before
         * apply can be called.
         */
        fun onApply(selectedBrands: List<SelectedBrand>, selectedTypeId: String)
        fun onRetryClicked()
        fun onTypeSelected(typeId: String)
    }

    interface State : GvBrandSelectionSheetComponent {
        val state: StateFlow<BrandFilterState>
        val event: Flow<BrandFilterEvent>
    }

    abstract class Base : GvBrandSelectionSheetComponent,
        UI, State
}
