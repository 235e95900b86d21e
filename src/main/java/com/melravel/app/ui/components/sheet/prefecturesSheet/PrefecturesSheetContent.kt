/*
 * Shows the prefecture picker as a bottom sheet and chooses its body from the component's current
 * state: a loading view, a retry layout, or the list of prefectures. Error events are passed to
 * the component. Retry and selection clicks are also passed to the component, and a prefecture is
 * identified by its code. The sheet body sits inside a scaffold with an empty header. A separate
 * modal slot from the same component is composed beside the sheet.
 */
package com.melravel.app.ui.components.sheet.prefecturesSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetEvent
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetState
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

@Composable
fun PrefecturesSheetContent(component: PrefecturesSheetComponent.Base) {
    // The child in component.modalSlot is drawn with errorModalContent, alongside MsSheet rather
    // than inside it.
    ChildSlot(component.modalSlot) { ComposableSingletonsPrefecturesSheetContent.errorModalContent(it) }

    val sheetAnchor = TcSheetAnchor.Custom(0.74f)

    // The same close handler is passed for cancel and close, so either close path ends in
    // component.onCloseClicked.
    MsSheet(
        initialValue = sheetAnchor,
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,
    ) { onHideRequest ->

        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ -> },
        ) { paddingValues, _ ->

            TcContent(component = component) {

                // This is a one-off event, not a rendered state; its exception goes to
                // onErrorClicked, apart from the Error state below that shows the retry layout.
                on<PrefecturesSheetEvent.Error> {
                    component.onErrorClicked(it.exception)
                }

                render<PrefecturesSheetState.Loading> {
                    MsScreenLoading()
                }

                render<PrefecturesSheetState.Error> {
                    // The retry layout gets only a top inset of 72.sdp and no other padding.
                    val padding: PaddingValues = PaddingValues(top = 72.sdp)

                    MsRetryLayout(
                        contentPadding = padding,
                        onClick = component::onRetryClicked
                    )
                }

                // Each prefecture becomes one drop-down item, and its own isSelected flag marks
                // it. An empty list shows just the title.
                render<PrefecturesSheetState.Stable> { state ->
                    MsSelectionSheetLayout(
                        title = "都道府県",
                        centerContent = {
                            state.prefectures.forEach { prefecture ->
                                MsDropDownItem(
                                    item = prefecture,
                                    displayLabel = { it.label },
                                    isSelected = prefecture.isSelected,
                                ) {
                                    // Only the code goes to the component, and nothing in this
                                    // lambda hides the sheet.
                                    component.onPrefectureSelected(it.code)
                                }
                            }
                        },
                        bottomContent = null,
                    )
                }
            }
        }
    }
}
