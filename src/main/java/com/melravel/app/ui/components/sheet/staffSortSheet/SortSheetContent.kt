package com.melravel.app.ui.components.sheet.staffSortSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.stateMachine.feature.staff.staffSearchSort.StaffSearchSortState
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
    ChildSlot(
        slot = component.modalSlot,
        childContent = { child ->
            child.instance
        }
    )

    // Dismiss and hide requests both go to onCloseClicked, so every way of closing the sheet
    // reaches the component.
    MsSheet(
        type = TcSheetAnchor.Custom(0.74f),
        onDismissRequest = component::onCloseClicked,
        onHideRequest = component::onCloseClicked,


    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            topBar = {

            }
        ) {paddingValues, _ ->
            val _state = remember(component, onHideRequest) {

                { scope: TcStateManagementScope ->
                    scope.rendererMap[StaffSearchSortState.Loading::class] = { _state ->
                        (_state as? StaffSearchSortState.Loading)?.let { state ->


                            // 1. state에 따라서 각 상태에 대한 UI를 표현하면 됩니다.
                            // 보통은 로딩바 표시 ~
                            MsScreenLoading()
                        }
                    }
                    // Retrying is left to the component, which is expected to move the state back
                    // to Loading.
                    scope.rendererMap[StaffSearchSortState.Error::class] = { _state ->
                        (_state as? StaffSearchSortState.Error)?.let { state ->


                            // 2. 오류 및 재시도 UI
                            MsRetryLayout(
                                padding = PaddingValues(top = 72.sdp),
                                onRetryClicked = component::onRetryClicked
                            )
                        }
                    }
                    // Each entry in sortKeys becomes one row. An empty list leaves only the title.
                    scope.rendererMap[StaffSearchSortState.Stable::class] = { _state ->
                        (_state as? StaffSearchSortState.Stable)?.let { state ->

                            // 3. 정상 데이터 표시
                            MsSelectionSheetLayout(title = "並び順", content = {
                                    state.sortKeys.forEach { select ->
                                        val selectLabel = remember(select) { { it: MsStaffSearchCategory.Sort.ExSelect -> select.key.label } }
                                        // The checked mark comes from the item's own flag. It is
                                        // not compared against other items here.
                                        val selected = select.isSelected

                                        // Rebuilt when the component, the item or the hide
                                        // callback changes. The selection is reported before the
                                        // sheet is hidden, so the component receives the choice
                                        // even if hiding tears this content down.
                                        val onSelect = remember(component, select, onHideRequest) {
                                            { _: MsStaffSearchCategory.Sort.ExSelect ->
                                                component.onSortSelected(select)
                                                onHideRequest()
                                            }
                                        }

                                        MsDropDownItem(
                                            items = select,
                                            selectLabel = selectLabel,
                                            isSelected = selected,
                                            onSelect = onSelect,
                                        )

                                    }
                                })
                        }
                    }
                }
            }

            // The renderer is chosen by the state's class. If a renderer receives a state of
            // another type, the safe cast yields null and nothing is drawn.
            TcContent(
                component = component,
                rendererBuilder = _state
            )

        }






    }
}
