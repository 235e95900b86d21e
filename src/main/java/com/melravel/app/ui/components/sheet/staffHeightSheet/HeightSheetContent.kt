/*
 * Shows a bottom sheet for choosing one height from the list held in the component's state. The
 * component drives everything: its modal slot is drawn next to the sheet, its state picks loading,
 * retry or list content, and its handlers receive close, retry, error and selection calls. The
 * sheet opens at a custom anchor of 0.74, and cancelling it and closing it both go to the same
 * close handler. Choosing an item reports it to the component, then asks the sheet to hide.
 */
package com.melravel.app.ui.components.sheet.staffHeightSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightEvent
import com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight.StaffSearchStaffHeightState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsScreenLoading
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
 * Draws the modal child slot first, then the sheet, with a scaffold whose header is the empty
 * SheetAppbar and whose body follows the component's state.
 */
@Composable
fun HeightSheetContent(
    component: HeightSheetComponent.Base
) {

    // 모달 존재여부
    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot) { modal ->
        ComposableSingletonsHeightSheetContent.modalContent(modal)
    }

    // 시트 높이
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked
    ) { onHideRequest ->

        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ -> SheetAppbar() }
        ) { _, _ ->

            TcContent(
                component = component,
            ) {
                // Error events are handled apart from rendering: the event's exception is passed
                // to the component whatever state is on screen.
                on<StaffSearchStaffHeightEvent.Error> { event ->
                    // 에러처리
                    component.onErrorClicked(exception = event.exception)
                }

                // A full-screen loading indicator stands in for the list while the heights are
                // being fetched.
                render<StaffSearchStaffHeightState.Loading> { _ ->
                    MsScreenLoading()
                }

                // The retry layout sits 72 sdp below the top, and tapping it calls the component's
                // retry handler.
                render<StaffSearchStaffHeightState.Error> { _ ->
                    MsRetryLayout(
                        contentPadding = PaddingValues(top = 72.sdp),
                        onClick = component::onRetryClicked,
                    )
                }

                // Draws one drop-down item per entry in staffHeights, in list order, labelled by
                // the entry key's label and marked by its isSelected flag.
                render<StaffSearchStaffHeightState.Stable> { state ->
                    MsSelectionSheetLayout(
                        title = "身長",
                        centerContent = {
                            for (staffHeight in state.staffHeights) {
                                // The choice is reported to the component before the hide request,
                                // so the component gets the value before the sheet starts to
                                // close.
                                MsDropDownItem(
                                    item = staffHeight,
                                    displayLabel = { staffHeight.key.label },
                                    isSelected = staffHeight.isSelected,
                                    fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                    onClick = {
                                        component.onHeightSelected(staffHeight = staffHeight)
                                        onHideRequest()
                                    }
                                )
                            }
                        }
                    )
                }

            }
        }
    }
}

/**
 * The sheet's top bar slot. TcSheet already draws the drag handle and MsSelectionSheetLayout the
 * title, as in the other selection sheets, so the bar itself adds nothing.
 */
@Composable
private fun SheetAppbar() = Unit
