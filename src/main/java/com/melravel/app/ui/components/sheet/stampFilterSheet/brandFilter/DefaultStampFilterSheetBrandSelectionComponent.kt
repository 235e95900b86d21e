/*
 * Adapts four caller-supplied lambdas to the brand-selection component contract, so screen events
 * reach whoever builds this instance. It keeps no state of its own: the state flow is exposed as
 * given, and each click method only invokes its matching lambda.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.brandFilter

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState

import kotlinx.coroutines.flow.StateFlow

class DefaultStampFilterSheetBrandSelectionComponent(
    override val state: StateFlow<StampFilterSheetState>,
    private val onBackClicked: () -> Unit,
    private val onBrandClicked: (MsCoordinateSearchCategory.Brand.ExSelect) -> Unit,
    private val onClearClicked: () -> Unit,
    private val onApplyClicked: () -> Unit
) : StampFilterSheetBrandSelectionComponent.Base() {

    override fun onBackClicked() {
        onBackClicked.invoke()
    }

    /**
     * The brand is passed on unchanged; any toggling or validation happens in the supplied lambda.
     */
    override fun onBrandClicked(brand: MsCoordinateSearchCategory.Brand.ExSelect) {
        this@DefaultStampFilterSheetBrandSelectionComponent.onBrandClicked.invoke(brand)
    }

    override fun onClearClicked() {
        this@DefaultStampFilterSheetBrandSelectionComponent.onClearClicked.invoke()
    }

    override fun onApplyClicked() {
        this@DefaultStampFilterSheetBrandSelectionComponent.onApplyClicked.invoke()
    }
}
