/*
 * Shows the staff sort options in a bottom sheet that opens at a custom 0.74 anchor, with a modal
 * slot composed beside it. Inside a standalone scaffold with an empty header, a remembered setup
 * lambda adds an error-event handler and one renderer per StaffSearchSortState (loading, error
 * with retry, stable list of sort keys) to a TcStateManagementScope, and TcContent runs that
 * lambda. Picking a sort key reports it to the component and then hides the sheet.
 */
package com.melravel.app.ui.components.sheet.staffSortSheet

import com.melravel.libs.ui.stateManagement.TcState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortState
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortEvent
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.TcStateManagementScope
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun SortSheetContent(
    component: SortSheetComponent.Base,
) {
    // The modal slot is composed outside the sheet, so what it shows does not depend on the
    // sheet's content or anchor; modalContent decides how each child is drawn.
    ChildSlot(
        slot = component.modalSlot,
        content = { child ->
            modalContent(child)
        }
    )

    // Cancel and close both go to onCloseClicked, while onHideRequest is passed down so a
    // selection can dismiss the sheet from inside.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,


    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->

            }
        ) {paddingValues, _ ->
            val _state = remember(component, onHideRequest) {

                { scope: TcStateManagementScope<StaffSearchSortState, StaffSearchSortEvent> ->
                    // A failed load also opens the error modal over the sheet.
                    scope.handlerMap[StaffSearchSortEvent.Error::class] = { event ->
                        (event as? StaffSearchSortEvent.Error)?.let { component.onErrorClicked(it.exception) }
                    }
                    // Renderers are keyed by state class; the as? cast yields null for a state of
                    // another type, and the renderer then draws nothing.
                    scope.rendererMap[StaffSearchSortState.Loading::class] = { _state: TcState ->
                        (_state as? StaffSearchSortState.Loading)?.let { state ->


                            // 1. state에 따라서 각 상태에 대한 UI를 표현하면 됩니다.
                            // 보통은 로딩바 표시 ~
                            MsScreenLoading()
                        }
                    }
                    // The retry layout is pushed down 72.sdp from the top, and tapping it calls
                    // onRetryClicked.
                    scope.rendererMap[StaffSearchSortState.Error::class] = { _state: TcState ->
                        (_state as? StaffSearchSortState.Error)?.let { state ->


                            // 2. 오류 및 재시도 UI
                            MsRetryLayout(
                                contentPadding = PaddingValues(top = 72.sdp),
                                onClick = component::onRetryClicked
                            )
                        }
                    }
                    // One dropdown item is drawn per entry of sortKeys, in list order, under a
                    // fixed title.
                    scope.rendererMap[StaffSearchSortState.Stable::class] = { _state: TcState ->
                        (_state as? StaffSearchSortState.Stable)?.let { state ->

                            // 3. 정상 데이터 표시
                            MsSelectionSheetLayout(title = "並び順", centerContent = {
                                    state.sortKeys.forEach { select ->
                                        val selectLabel = remember(select) { { it: MsStaffSearchCategory.Sort.ExSelect -> select.key.label } }
                                        // The highlight comes from the key's own isSelected flag,
                                        // so it follows the state supplied by the component rather
                                        // than the last tap.
                                        val selected = select.isSelected

                                        // Keyed on component, select and onHideRequest, so a new
                                        // click lambda is built only when one of them changes.
                                        val onSelect = remember(component, select, onHideRequest) {
                                            { _: MsStaffSearchCategory.Sort.ExSelect ->
                                                component.onSortSelected(select)
                                                // The selection is reported before the hide request,
                                                // so the component has the choice even if hiding
                                                // removes this content.
                                                onHideRequest()
                                            }
                                        }

                                        MsDropDownItem(
                                            item = select,
                                            displayLabel = selectLabel,
                                            isSelected = selected,
                                            onClick = onSelect,
                                        )

                                    }
                                })
                        }
                    }
                }
            }

            // Here this is the receiver of the content lambda, passed to the setup lambda so the
            // handler and renderer maps above are added to it.
            TcContent(
                component = component,
                content = { _state(this) }
            )

        }






    }
}
