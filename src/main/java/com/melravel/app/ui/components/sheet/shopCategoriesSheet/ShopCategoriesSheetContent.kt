/*
 * Shows a shop-category picker in a sheet that opens at the 0.74 anchor, and sends the final
 * choice back to the component. TcContent chooses the body from the component's state: a loading
 * screen, a retry layout, or the toggleable category list. The chosen categories are kept locally
 * as a set of codes and reach the component only when the confirm button is pressed, after which
 * the sheet is asked to hide. Cancel and close both call onCloseClicked.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetEvent
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetState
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
fun ShopCategoriesSheetContent(component: ShopCategoriesSheetComponent.Base) {
    // region modal related
    ChildSlot(component.modalSlot) { ComposableSingletonsShopCategoriesSheetContent.modalContent(it) }
    // endregion

    MsSheet(
        initialValue = TcSheetAnchor.Custom(value = 0.74f),
        onCancel = remember(component) { component::onCloseClicked },
        onClose = remember(component) { component::onCloseClicked }
    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->}
        ) { _, _ ->
            TcContent(
                component = component
            ) {
                // Error events are handled apart from the Error state rendered below, and the
                // event's exception is passed on to onErrorClicked.
                on<ShopCategoriesSheetEvent.Error> {
                    component.onErrorClicked(it.exception)
                }

                render<ShopCategoriesSheetState.Loading> {
                    MsScreenLoading()
                }

                render<ShopCategoriesSheetState.Error> {
                    // The top padding of 72.sdp pushes the retry prompt down. A tap calls
                    // onRetryClicked, which leaves the next state up to the component.
                    MsRetryLayout(
                        contentPadding = PaddingValues(
                            top = 72.sdp
                        ),
                        onClick = component::onRetryClicked
                    )
                }

                render<ShopCategoriesSheetState.Stable> { state ->
                    val selectedCodes = remember(state.categories) {
                        mutableStateOf(
                            state.categories
                                .filter { it.isSelected && it.code.isNotEmpty() }
                                .map { it.code }
                                .toSet()
                        )
                    }
                    
                    // Clear empties the local set and calls onClearClicked, but leaves the sheet
                    // open. Confirm sends the categories whose codes are in the set, in list order
                    // and copied with isSelected = true, then hides the sheet. With nothing chosen
                    // it sends an empty list.
                    MsSelectionSheetLayout(
                        title = "その他絞り込み",
                        centerContent = {
                            state.categories.forEach { item ->
                                val isInclude = item.code in selectedCodes.value
                                
                                MsDropDownItem(
                                    item = item,
                                    displayLabel = { it.name },
                                    isSelected = when {
                                        // The undefined item shows as selected exactly when the
                                        // set is empty, so it stands in place of any specific
                                        // choice.
                                        item.isUndefined -> selectedCodes.value.isEmpty()
                                        else -> isInclude
                                    },
                                    onClick = {
                                        // 미지정 선택 시 모든 선택 해제
                                        selectedCodes.value = when {
                                            item.isUndefined -> emptySet()
                                            // Other items toggle their code: with {A}, tapping A
                                            // gives {} and tapping B gives {A, B}. isInclude is
                                            // read when the item is composed, and each change to
                                            // the set recomposes the list with fresh values.
                                            isInclude -> selectedCodes.value - item.code
                                            else -> selectedCodes.value + item.code
                                        }
                                    }
                                )
                            }
                        },
                        bottomContent = {
                            MsSelectionSheetBottomPanel(
                                leftButtonText = "クリア",
                                rightButtonText = "決定",
                                onLeftButtonClicked = {
                                    selectedCodes.value = emptySet()
                                    component.onClearClicked()
                                },
                                onRightButtonClicked = {
                                    val selectedTypes = state.categories
                                        .filter { it.code in selectedCodes.value && it.code.isNotEmpty() }
                                        .map { it.copy(isSelected = true) }
                                    component.onApplyClicked(selectedTypes)
                                    onHideRequest()
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
