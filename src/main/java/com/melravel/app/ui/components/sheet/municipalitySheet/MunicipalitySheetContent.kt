/*
 * Shows the municipality selection bottom sheet and wires it to a MunicipalitySheetComponent.Base.
 * Anything in the component's modal slot is drawn first. The sheet then opens at a custom anchor
 * of 0.74, and both ways of dismissing it call onCloseClicked. Inside the sheet, TcContent picks a
 * renderer by the class of the current MunicipalitySheetState: a spinner for Loading, a retry
 * layout for Error, and the option list for Stable. A MunicipalitySheetEvent.Error is sent to
 * onErrorClicked with its exception, and picking an option notifies the component before the sheet
 * collapses.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetEvent
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState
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
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 市区町村選択ボトムシットのコンテンツ
 */
@Composable
fun MunicipalitySheetContent(
    component: MunicipalitySheetComponent.Base,

) {
    // Whatever the component's modalSlot holds is drawn here, outside MsSheet, so it is not tied
    // to the sheet's anchor or collapse.
    ChildSlot(component.modalSlot) { ComposableSingletonsMunicipalitySheetContent.modalContent(it) }

    // Both onCancel and onClose call onCloseClicked, so however the sheet is dismissed, closing
    // always goes through the component.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = { component.onCloseClicked() },
        onClose = { component.onCloseClicked() },
        content = { collapse ->
            TcScaffold(
                header = { _, _ -> },
                content = { _, _ ->
                    TcContent(
                        component = component,
                        content = {
                            handlerMap[MunicipalitySheetEvent.Error::class] =
                                { event ->
                                    if (event is MunicipalitySheetEvent.Error)
                                        component.onErrorClicked(event.exception)
                                }

                            rendererMap[MunicipalitySheetState.Loading::class] = {
                                if (it is MunicipalitySheetState.Loading) {
                                    // Each map is keyed by a state or event class, but its lambda
                                    // gets the general type, so the is-check narrows it; a Loading
                                    // state only needs the spinner and reads no fields.
                                    MsScreenLoading()
                                }
                            }

                            rendererMap[MunicipalitySheetState.Error::class] = {
                                if (it is MunicipalitySheetState.Error) {
                                    // The 72.sdp top padding moves the retry control down within
                                    // the sheet; clicking it calls onRetryClicked on the
                                    // component.
                                    MsRetryLayout(
                                        contentPadding = PaddingValues(top = 72.sdp),
                                        onClick = component::onRetryClicked,
                                    )
                                }
                            }

                            rendererMap[MunicipalitySheetState.Stable::class] = {
                                if (it is MunicipalitySheetState.Stable) {
                                    // The rows follow the order of geocodingInfos. Each row's
                                    // highlight comes from that option's own isSelected, so more
                                    // than one row can look selected if the state says so.
                                    MsSelectionSheetLayout(
                                        title = "市区町村",
                                        centerContent = {
                                            val geocoding = it.geocodingInfos

                                            geocoding.forEach { option ->
                                                val isSelect = option.isSelected

                                                // Inside displayLabel, it is the option rather than
                                                // the Stable state. The selected item gives both the
                                                // code and the label that are sent to the component.
                                                MsDropDownItem(
                                                    item = option,
                                                    displayLabel = { it.label },
                                                    isSelected = isSelect,
                                                    onClick = { selectedOption ->
                                                        // 1. どの地名コードが選択されたかを親へ通知
                                                        component.onAddressSelected(
                                                            selectedOption.code,
                                                            selectedOption.label
                                                        )

                                                        // 2. コールバック 実行後にシートを閉じる
                                                        collapse()
                                                    }
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                        })
                },
                type = TcScaffoldType.STANDALONE
            )
        },

        )
}
