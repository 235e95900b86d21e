/*
 * Renders a bottom sheet for picking several prefectures, and switches between loading, retry and
 * list views according to the component's state. The working selection is a local set of
 * prefecture codes, seeded from the items already flagged as selected. Row taps change only that
 * set. The component sees the choice only when the apply button builds the selected list and
 * passes it on, after which the sheet asks to hide. Clear empties the set and notifies the
 * component at once, while error events are forwarded separately from the error state's retry
 * layout.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.melravel.app.modules.melravel.shop.uiObject.MsPrefecture
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetEvent
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetState
import com.melravel.app.ui.common.label.MsLargeTitleLabel
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun PrefecturesMultiSelectSheetContent(component: PrefecturesMultiSelectSheetComponent.Base) {
    // Whatever the component puts in its modal slot is drawn next to the sheet rather than inside
    // the scaffold.
    ChildSlot(slot = component.modalSlot) { ComposableSingletonsPrefecturesMultiSelectSheetContent.modalContent(it) }
    // The sheet opens at the custom 0.74 anchor, and both cancel and close call onCloseClicked.
    // Remembering the function references against the component keeps them stable across
    // recompositions.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(value = 0.74f),
        onCancel = remember(component) { component::onCloseClicked },
        onClose = remember(component) { component::onCloseClicked }
    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->
                MsLargeTitleLabel(text = "都道府県")
            }
        ) { contentPadding, _ ->
            TcContent(
                component = component,
                content = {
                    on<PrefecturesMultiSelectSheetEvent.Error> { event ->
                        component.onErrorClicked(exception = event.exception)
                    }
                    render<PrefecturesMultiSelectSheetState.Loading> {
                        // While loading, only the loading indicator is shown, so no selection
                        // state exists yet.
                        MsScreenLoading()
                    }
                    render<PrefecturesMultiSelectSheetState.Error> {
                        // The retry layout is pushed 72 sdp down from the top, and its button
                        // calls onRetryClicked.
                        MsRetryLayout(
                            contentPadding = PaddingValues(
                                top = 72.sdp,
                            ),
                            onClick = remember(component) { component::onRetryClicked }
                        )
                    }
                    render<PrefecturesMultiSelectSheetState.Stable> { state ->
                        val selectedCodes = remember(state.prefectures) {
                            // Only entries with isSelected set and a non-empty code seed the set,
                            // so codes selected as "01" and "13" give {"01","13"}. Because the set
                            // is keyed on state.prefectures, a new list from the component
                            // discards any local edits that were not applied.
                            mutableStateOf(
                                state.prefectures
                                    .filter { it.isSelected && it.code.isNotEmpty() }
                                    .map { it.code }
                                    .toSet()
                            )
                        }

                        MsSelectionSheetLayout(
                            title = "都道府県",
                            centerContent = {
                                state.prefectures.forEach { prefecture ->
                                    // The undefined entry is shown as selected while nothing else is selected
                                    val isRowSelected = if (prefecture.isUndefined()) {
                                        selectedCodes.value.isEmpty()
                                    } else {
                                        // Every other row is marked by whether its code is in the
                                        // working set.
                                        selectedCodes.value.contains(prefecture.code)
                                    }
                                    // The click lambda reads selectedCodes.value when the click
                                    // happens, so it sees the latest selection without being
                                    // recreated. It ignores its item argument and uses the
                                    // captured prefecture.
                                    val onPrefectureItemClick = remember(selectedCodes, prefecture) {
                                        { _: MsPrefecture ->
                                            if (prefecture.isUndefined()) {
                                                // Tapping the undefined entry clears every choice,
                                                // which then makes that entry appear selected.
                                                selectedCodes.value = emptySet()
                                            } else {
                                                val currentSelection = selectedCodes.value
                                                // A new set is assigned rather than mutated, so the
                                                // state change triggers recomposition. Starting from
                                                // {"01"}, tapping "13" gives {"01","13"}, and
                                                // tapping "01" then gives {"13"}.
                                                selectedCodes.value = if (currentSelection.contains(prefecture.code)) {
                                                    currentSelection - prefecture.code
                                                } else {
                                                    currentSelection + prefecture.code
                                                }
                                            }
                                        }
                                    }

                                    MsDropDownItem(
                                        item = prefecture,
                                        displayLabel = { it.name },
                                        isSelected = isRowSelected,
                                        onClick = onPrefectureItemClick
                                    )
                                }
                            },
                            bottomContent = {
                                val onClearButtonClick = remember(selectedCodes, component) {
                                    {
                                        // Clear resets the local set and notifies the component
                                        // straight away, but unlike apply it leaves the sheet
                                        // open.
                                        selectedCodes.value = emptySet()
                                        component.onClearClicked()
                                    }
                                }
                                val onApplyButtonClick = remember(
                                    state.prefectures,
                                    selectedCodes,
                                    component,
                                    onHideRequest,
                                ) {
                                    {
                                        // The result follows the order of state.prefectures, not
                                        // the order of taps, and drops empty codes. Each kept
                                        // entry is copied with isSelected = true, and an empty set
                                        // produces an empty list.
                                        val selectedPrefectures = state.prefectures
                                            .filter { item -> item.code in selectedCodes.value && item.code.isNotEmpty() }
                                            .map { item -> item.copy(isSelected = true) }
                                        component.onApplyClicked(selectedPrefectures)
                                        // The hide request comes only after the component has
                                        // received the selection.
                                        onHideRequest()
                                    }
                                }

                                MsSelectionSheetBottomPanel(
                                    leftButtonText = "クリア",
                                    rightButtonText = "決定",
                                    onLeftButtonClicked = onClearButtonClick,
                                    onRightButtonClicked = onApplyButtonClick
                                )
                            }
                        )
                    }
                }
            )
        }
    }
}
