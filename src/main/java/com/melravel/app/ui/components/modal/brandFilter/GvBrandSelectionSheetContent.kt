/*
 * Shows a brand filter bottom sheet whose body follows the component's BrandFilterState. Idle and
 * Loading show a loading screen, Error shows a retry layout, and Stable shows the type and brand
 * selection panel. Cancel and close both call onCloseClicked. Retry, type selection and apply are
 * passed back to the component.
 */
package com.melravel.app.ui.components.modal.brandFilter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.parts.TypeBrandSelectionPanel
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun GvBrandSelectionSheetContent(component: GvBrandSelectionSheetComponent.Base) {

    // Collecting the flow as state redraws the sheet each time the component emits a new
    // BrandFilterState.
    val state by component.state.collectAsState()

    val anchor = TcSheetAnchor.Custom(0.74f)

    MsSheet(
        initialValue = anchor,
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked
    ) {
        TcContent(state) {
            // Idle shows the same loader as Loading, so nothing can be selected before any brand
            // data is present.
            render<BrandFilterState.Idle> {
                MsScreenLoading()
            }

            render<BrandFilterState.Loading> {
                MsScreenLoading()
            }

            render<BrandFilterState.Error> {
                MsRetryLayout(
                    PaddingValues(top = 72.sdp),
                    component::onRetryClicked,
                )
            }

            // Only the brand groups come from the loaded state; the preselected brands and type
            // come from the component itself.
            render<BrandFilterState.Stable> { stable ->
                TypeBrandSelectionPanel(
                    brandGroupTypes = stable.brandGroups,
                    initialSelectedBrands = component.initialSelectedBrands,
                    initialSelectedTypeId = component.initialTypeId,
                    rightButtonText = "検索する",
                    onTypeSelected = component::onTypeSelected,
                    onApplyClicked = { brands, typeId -> component.onApply(brands, typeId) },
                )
            }
        }
    }
}
