/*
 * Renders the brand sheet in Compose. The first overload draws whichever modal child is active.
 * The second draws that modal slot and then a sheet opened at a custom anchor, whose content
 * switches on the machine's Loading, Error and Stable states. In Stable, the chosen brand codes
 * live in local Compose state seeded from brands already flagged as selected. Row taps edit that
 * set, and Clear empties it and notifies the component. The confirm button sends the chosen brands
 * up and then dismisses the sheet. Error events from the machine open the error modal.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetEvent
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetState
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

@Composable
fun ShopBrandSheetContent(child: Child.Created<TcGuardConfig.Modal, ShopBrandSheetChild.Modal>) {
    // The when has one branch per Modal child, currently only Error, which ErrorContent draws.
    when (val modal = child.instance) {
        is ShopBrandSheetChild.Modal.Error -> ErrorContent(modal.component)
    }
}

@Composable
fun ShopBrandSheetContent(
    component: ShopBrandSheetComponent.Base,
) {
    // Draws the modal slot's current child with the overload above.
    ChildSlot(component.modalSlot) { ShopBrandSheetContent(it) }

    val anchorPoint = TcSheetAnchor.Custom(0.74f)

    // Cancel and close both end in onCloseClicked, which only emits Close to the parent;
    // remember(component) keeps the same handler across recompositions.
    MsSheet(
        initialValue = anchorPoint,
        onCancel = remember(component) { component::onCloseClicked },
        onClose = remember(component) { component::onCloseClicked },
    ) { onSheetRequestDismiss ->

        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->},
        ) { paddingValues, _ ->

            TcContent(
                component = component,
                content = remember(component, onSheetRequestDismiss) {
                    {

                        // An Error event opens the error modal via onErrorClicked, whereas the
                        // Error state below swaps the content for a retry layout.
                        on<BrandsSheetEvent.Error> { event ->
                            component.onErrorClicked(event.exception)
                        }

                        render<BrandsSheetState.Loading> { state ->
                            MsScreenLoading()
                        }

                        // Tapping retry sends BrandsSheetAction.Retry to the machine, which owns
                        // the reload.
                        render<BrandsSheetState.Error> { state ->
                            MsRetryLayout(
                                contentPadding = PaddingValues(top = 72.sdp),
                                onClick = remember(component) { component::onRetryClicked },
                            )
                        }

                        render<BrandsSheetState.Stable> { state ->
                            val tempAllBrands = state.brands

                            // The working selection is local Compose state, rebuilt only when the
                            // brand list changes, so taps survive recomposition. Seed example:
                            // brand A selected, brand B not, and a selected entry with an empty
                            // code gives {A}.
                            val tempBrandsMap = remember(tempAllBrands) {
                                mutableStateOf(
                                    (tempAllBrands.filter {
                                        return@filter it.isSelected && it.code.isNotEmpty()
                                    }).map { return@map it.code }.toSet()
                                )
                            }

                            MsSelectionSheetLayout(
                                title = "取り扱いブランド",
                                centerContent = {
                                    tempAllBrands.forEach { brand ->

                                        // The undefined entry stands for "all brands" and is selected when nothing else is
                                        val isSelected = when {
                                            brand.isUndefined -> {
                                                tempBrandsMap.value.isEmpty()
                                            }

                                            else -> {
                                                tempBrandsMap.value.contains(brand.code)
                                            }
                                        }

                                        // onClick is keyed on isSelected as well as the brand, so
                                        // the lambda is rebuilt when the row's selection flips and
                                        // the branch chosen below stays current.
                                        MsDropDownItem(
                                            item = brand,
                                            displayLabel = remember { { item -> item.name } },
                                            isSelected = isSelected,
                                            fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                            onClick = remember(
                                                tempBrandsMap,
                                                brand,
                                                isSelected
                                            ) {
                                                {
                                                    // Each tap assigns a new read-only set, and that
                                                    // assignment is what triggers recomposition.
                                                    // Starting from {A}: tapping A gives {}, tapping B
                                                    // gives {A, B}, and tapping the undefined entry
                                                    // gives {}.
                                                    tempBrandsMap.value = when {
                                                        brand.isUndefined -> {
                                                            emptySet()
                                                        }

                                                        isSelected -> {
                                                            tempBrandsMap.value - brand.code
                                                        }

                                                        else -> {
                                                            val newBrandsMap = tempBrandsMap.value
                                                            newBrandsMap + brand.code
                                                        }
                                                    }
                                                }
                                            },
                                        )
                                    }
                                },
                                bottomContent = {
                                    MsSelectionSheetBottomPanel(
                                        onLeftButtonClicked = remember(tempBrandsMap, component) {
                                            {
                                                // Clear empties the local set and tells the parent,
                                                // but it leaves the sheet open.
                                                tempBrandsMap.value = emptySet()
                                                component.onClearClicked()
                                            }
                                        },
                                        leftButtonText = "クリア",
                                        rightButtonText = "決定",
                                        onRightButtonClicked = remember(
                                            state,
                                            tempBrandsMap,
                                            component,
                                            onSheetRequestDismiss
                                        ) {
                                            {
                                                // Emits only the brands whose non-empty code is in
                                                // the working set, each copied with isSelected =
                                                // true. For example, set {B} over brands A
                                                // (selected) and B emits just B, marked selected.
                                                component.onSearchClicked(
                                                    state.brands
                                                        .filter {
                                                            return@filter tempBrandsMap.value.contains(
                                                                it.code
                                                            ) && it.code.isNotEmpty()
                                                        }
                                                        .map { it.copy(isSelected = true) }
                                                )
                                                // The sheet is dismissed only after Search has been
                                                // emitted.
                                                onSheetRequestDismiss()
                                            }
                                        },
                                    )
                                },
                            )
                        }
                    }
                },
            )
        }
    }
}
