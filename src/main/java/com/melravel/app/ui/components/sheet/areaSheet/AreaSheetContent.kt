/*
 * Renders the area selection bottom sheet for an AreaSheetComponent.Base. A modal slot shows error
 * dialogs next to the sheet. The sheet body switches on the component's state between a loading
 * indicator, a retry layout and a list of selectable areas. Close, retry, selection and error
 * events all go back to methods on the component.
 */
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
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

@Composable
fun AreaSheetContent(component: AreaSheetComponent.Base) {

    // Any modal child held in component.modalSlot is drawn through areaSheetErrorLambda.
    ChildSlot(component.modalSlot) { areaSheetErrorLambda(it) }

    // The sheet opens at a custom anchor of 0.74f, and both cancel and close call onCloseClicked;
    // remember(component) keeps the same method reference across recompositions.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = remember(component) { component::onCloseClicked },
        onClose = remember(component) { component::onCloseClicked },
    ) {
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ -> },
        ) { _, _ ->

            TcContent(component = component) {

                // This handles a one-off event rather than drawing a state, and it passes the
                // event's exception to onErrorClicked.
                on<AreaSheetEvent.Error> {
                    component.onErrorClicked(exception = it.exception)
                }

                render<AreaSheetState.Loading> {
                    MsScreenLoading()
                }

                // The error state offers only a retry action, which calls onRetryClicked.
                render<AreaSheetState.Error> {
                    MsRetryLayout(
                        onClick = remember(component) { component::onRetryClicked },
                    )
                }

                render<AreaSheetState.Stable> { state ->
                    MsSelectionSheetLayout(
                        title = "地域",
                        centerContent = {
                            state.areas.forEach {
                                // Each area becomes one dropdown item whose label and selected
                                // flag come from the area itself; a click sends only the item's
                                // code to onAreaSelected.
                                MsDropDownItem(
                                    item = it,
                                    displayLabel = { item -> item.label },
                                    isSelected = it.isSelected,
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

/**
 * Maps AreaSheetChild.Modal.Error to ErrorContent, using that child's own component.
 */
internal val areaSheetErrorLambda: @Composable (Child.Created<TcGuardConfig.Modal, AreaSheetChild.Modal>) -> Unit = {
    when (val instance = it.instance) {
        is AreaSheetChild.Modal.Error -> ErrorContent(component = instance.component)
    }
}

internal val areaSheetEmptyLambda: @Composable () -> Unit = {}
