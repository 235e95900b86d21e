/*
 * Shows the brand step of the coordinate filter sheet from the state the component exposes.
 * TcContent picks a render block by state type: nothing is drawn while Idle, and in Stable a
 * titled sheet lists every brand as a dropdown item with its selection mark. Back, brand taps,
 * clear and apply all go to the component, so a brand's selected look changes only when new state
 * arrives.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandState
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.stateManagement.TcContent

/**
 * Needs the Base component, which supplies both the state flow and every click handler used below.
 */
@Composable
fun CoordinateFilterSheetBrandSelectionContent(
    component: CoordinateFilterSheetBrandSelectionComponent.Base,
) {
    val state by component.state.collectAsState()

    // Each render block is keyed to a state subtype, and the Stable block gets its state as that
    // subtype, which gives it brands.
    TcContent(
        component = component,
        content = {
            render<CoordinateFilterSheetBrandState.Idle> {
                // Nothing is shown while idle
            }

            render<CoordinateFilterSheetBrandState.Stable> { state ->
                MsSelectionSheetLayout(
                    title = "ブランド",
                    canBack = true,
                    onBackClick = component::onBackClicked,
                    centerContent = {
                        state.brands.forEach { select ->
                            MsDropDownItem(
                                item = select,
                                displayLabel = { it.label },
                                isSelected = select.isSelected,
                                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                onClick = { component.onBrandClicked(it) },
                            )
                        }
                    },
                    bottomContent = {
                        MsSelectionSheetBottomPanel(
                            leftButtonText = "クリア",
                            rightButtonText = "決定",
                            onLeftButtonClicked = component::onClearClicked,
                            onRightButtonClicked = component::onApplyClicked,
                        )
                    },
                )
            }
        },
    )
}
