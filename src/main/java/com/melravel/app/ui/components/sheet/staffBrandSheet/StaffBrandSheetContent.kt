package com.melravel.app.ui.components.sheet.staffBrandSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchBrand.StaffSearchBrandState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Draws the brand selection sheet for a StaffBrandSheetComponent.Base and sends every user action
 * back to that component. TcContent picks one of three layouts from the component's current search
 * state.
 */
@Suppress("unused")
@Composable
fun StaffBrandSheetContent(component: StaffBrandSheetComponent.Base) {
    // The modal slot is composed outside the sheet, so any child the component puts in modalSlot
    // appears next to the sheet, not inside its scaffold.
    ChildSlot(component.modalSlot) { ComposableSingletonsStaffBrandSheetContentKt.modalContent(it) }

    // The sheet opens at a custom anchor of 0.74f. Cancel and close both call onCloseClicked, so
    // the component has a single exit path to handle.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(value = 0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,
    ) { onSheetHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->},
        ) { _, _ ->
            TcContent(
                component = component,
            ) {
                // Error events are one-off reactions, separate from the Error state below. They
                // pass the exception to onErrorClicked and do not change what is rendered.
                on<StaffSearchBrandEvent.Error> { event ->
                    component.onErrorClicked(event.exception)
                }

                // The loading state shows only a full-screen loading indicator; the sheet and its
                // buttons stay in place.
                render<StaffSearchBrandState.Loading> {
                    MsScreenLoading()
                }

                // In the failed state the retry layout sits 72.sdp below the top, and tapping it
                // asks the component to reload through onRetryClicked.
                render<StaffSearchBrandState.Error> {
                    MsRetryLayout(
                        contentPadding = PaddingValues(top = 72.sdp),
                        onClick = component::onRetryClicked
                    )
                }

                // Each brand gets one item, and its highlight comes from state.isSelected, so it
                // changes only when the component emits a new state. Confirm filters to the
                // selected brands (for example, 2 of 5 checked gives a 2-item list), passes them
                // to onBrandSearch, then hides the sheet. Clear leaves the sheet open.
                render<StaffSearchBrandState.Stable> { state ->
                    MsSelectionSheetLayout(
                        title = "ブランド",
                        centerContent = {
                            state.brands.forEach { select ->
                                MsDropDownItem(
                                    item = select,
                                    displayLabel = { select.label },
                                    isSelected = select.isSelected,
                                    fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                    onClick = { component.onBrandSelected(select) }
                                )
                            }
                        },
                        bottomContent = {
                            MsSelectionSheetBottomPanel(
                                leftButtonText = "クリア",
                                rightButtonText = "決定",
                                onLeftButtonClicked = component::onClearClicked,
                                onRightButtonClicked = {
                                    component.onBrandSearch(
                                        state.brands.filter { it.isSelected }
                                    )
                                    onSheetHideRequest()
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
