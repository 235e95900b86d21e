/*
 * Renders the product sort bottom sheet for a ProductSortSheetComponent.Base, showing its modal
 * slot next to an MsSheet whose cancel and close both call onCloseClicked. Inside a standalone
 * scaffold, TcContent gets one event handler and one renderer for each state class: Loading, Error
 * and Stable. Choosing a sort option reports its key to the component and then asks the sheet to
 * hide.
 */
package com.melravel.app.ui.components.sheet.productSortSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetEvent
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetState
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
 * Keeps no state of its own: the modal slot, the sheet callbacks and every renderer read from or
 * call into the given component.
 */
@Composable
fun ProductSortSheetContent(
    component: ProductSortSheetComponent.Base,
) {

    /**
     * ----------------------------------------
     * ModalSlot
     * ----------------------------------------
     */
    ChildSlot(component.modalSlot) { ComposableSingletonsProductSortSheetContentKt.modalContent(it) }

    /**
     * ----------------------------------------
     * Sheet Behavior
     * ----------------------------------------
     */
    val termsSheetAnchor = TcSheetAnchor.Custom(0.74f)
    // remember keyed on component keeps one method reference across recompositions, and a new
    // component gives a new reference. This line and the next both point at onCloseClicked, so
    // cancelling and closing the sheet do the same thing.
    val onDismissRequest = remember(component) { component::onCloseClicked }
    val onCloseRequest = remember(component) { component::onCloseClicked }

    /**
     * ----------------------------------------
     * Layout
     * ----------------------------------------
     */
    MsSheet(
        initialValue = termsSheetAnchor,
        onCancel = onDismissRequest,
        onClose = onCloseRequest
    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ -> ComposableSingletonsProductSortSheetContentKt.header() }
        ) { padding, _ ->
            TcContent(
                component = component,
            ) {

                // Handlers and renderers are keyed by KClass. The when with is narrows the generic
                // value to the registered subtype, and the else branch does nothing for any other
                // type. Here an Error event passes its exception to onErrorClicked.
                handlerMap[ProductSortSheetEvent.Error::class] = { event ->
                    when (event) {
                        is ProductSortSheetEvent.Error -> component.onErrorClicked(
                            event.exception
                        )

                        else -> Unit
                    }
                }

                /**
                 * ----------------------------------------
                 * Loading
                 * ----------------------------------------
                 */
                rendererMap[ProductSortSheetState.Loading::class] = { state ->
                    when (state) {
                        is ProductSortSheetState.Loading -> MsScreenLoading()

                        else -> Unit
                    }
                }

                /**
                 * ----------------------------------------
                 * Error
                 * ----------------------------------------
                 */
                rendererMap[ProductSortSheetState.Error::class] = { state ->
                    when (state) {
                        is ProductSortSheetState.Error -> {
                            // The retry layout is padded 72.sdp from the top, and tapping it calls
                            // onRetryClicked.
                            MsRetryLayout(
                                PaddingValues(top = 72.sdp),
                                onClick = component::onRetryClicked
                            )
                        }

                        else -> Unit
                    }
                }

                /**
                 * ----------------------------------------
                 * Stable
                 * ----------------------------------------
                 */
                rendererMap[ProductSortSheetState.Stable::class] = { state ->
                    when (state) {
                        is ProductSortSheetState.Stable -> {
                            // Each sort option becomes one MsDropDownItem, labelled by its key's
                            // label and marked by its own isSelected flag. On click, the key goes
                            // to onSortSelected before onHideRequest from MsSheet runs. For
                            // example, with three options three rows appear, and only the tapped
                            // row's key is sent.
                            MsSelectionSheetLayout(
                                title = "並び順",
                                centerContent = {
                                    state.sortOptions.forEach { item ->
                                        MsDropDownItem(
                                            item = item,
                                            displayLabel = { it.key.label },
                                            isSelected = item.isSelected,
                                            onClick = {
                                                component.onSortSelected(it.key)
                                                onHideRequest()
                                            },
                                        )
                                    }
                                },
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
