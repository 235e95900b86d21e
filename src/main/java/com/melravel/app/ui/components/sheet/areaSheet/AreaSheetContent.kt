package com.melravel.app.ui.components.sheet.areaSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetEvent
import com.melravel.app.stateMachine.feature.weather.areaSheet.AreaSheetState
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

@Composable
fun AreaSheetContent(component: AreaSheetComponent.Base) {

    ChildSlot(component.modalSlot) { }

    // Closing and dismissing the sheet both go to onCloseClicked. remember(component) keeps one
    // function reference per component, so MsSheet does not get a new lambda on every
    // recomposition.
    MsSheet(
        anchor = TcSheetAnchor.Custom(0.74f),
        onClose = remember(component) { component::onCloseClicked },
        onDismiss = remember(component) { component::onCloseClicked },
    ) {
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            topBar = { },
        ) { _, _ ->

            TcContent(component = component) {

                // Error events are passed to the component with their exception. This is separate
                // from the Error state below, which shows a retry layout.
                on<AreaSheetEvent.Error> {
                    component.onErrorClicked(exception = it.exception)
                }

                render<AreaSheetState.Loading> {
                    MsScreenLoading()
                }

                render<AreaSheetState.Error> {
                    MsRetryLayout(
                        onRetryClicked = remember(component) { component::onRetryClicked },
                    )
                }

                // One item per area, in list order. An empty list renders no items.
                render<AreaSheetState.Stable> {
                    MsSelectionSheetLayout(
                        headerTitle = "地域",
                        content = {
                            areas.forEach {
                                // Each area supplies its own selected flag. A click reports only
                                // its code to the component.
                                MsDropDownItem(
                                    item = it,
                                    nameProvider = { item -> item.label },
                                    selected = it.isSelected,
                                    onClick = { item -> component.onAreaSelected(item.code) },
                                )
                            }
                        },
                    )
                }

            }

        }
    }

}
