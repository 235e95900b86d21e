/*
 * Shows a bottom sheet for choosing brands, driven by the search-brand state machine behind
 * CoordinateBrandSheetComponent.Base. It renders whatever modal the component's slot holds, then a
 * titled scaffold whose body switches on the current state: a loader, a retry layout, or the
 * selectable brand list. Taps on single brands go straight to onBrandSelected, and each row draws
 * its selection from the isSelected flag of whichever Stable state is current. Confirming collects
 * the selected brands, passes them to onBrandSearch, and only then asks the sheet to hide.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.dropDown.MsDropDownItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSelectionSheetBottomPanel
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.common.sheet.MsSheetTitle
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun CoordinateBrandSheetContent(component: CoordinateBrandSheetComponent.Base) {

    // The child that modalSlot currently holds is rendered here, next to the sheet rather than
    // inside its content.
    ChildSlot(component.modalSlot) { ComposableSingletonsCoordinateBrandSheetContent.modalContent(it) }

    // Cancel and close both route to onCloseClicked, so either way of dismissing is handled the
    // same. The sheet opens at a custom anchor of 0.74f, and the onHideRequest it hands down is
    // how the confirm button closes it.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,
    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->
                MsSheetTitle(title = "ブランド選択")
            }
        ) { paddingValues, _ ->
            TcContent(
                component = component,
                content = remember(component, onHideRequest) {
                    {
                        // The Error event is a one-off signal, separate from the Error state
                        // rendered below, and its exception is forwarded to onErrorClicked.
                        on<CoordinateSearchBrandEvent.Error> { event ->
                            component.onErrorClicked(exception = event.exception)
                        }

                        render<CoordinateSearchBrandState.Loading> {
                            // While loading, the full-screen loader takes the place of the brand
                            // list.
                            MsScreenLoading()
                        }

                        render<CoordinateSearchBrandState.Error> {
                            // The retry layout is pushed 72 sdp down from the top. Its click
                            // reference is remembered per component, so recomposition reuses the
                            // same lambda.
                            MsRetryLayout(
                                contentPadding = PaddingValues(top = 72.sdp),
                                onClick = remember(component) { component::onRetryClicked },
                            )
                        }

                        // A tap on a row calls onBrandSelected with that item and leaves the sheet
                        // open. Clear and confirm sit in the bottom panel, and only confirm hides
                        // the sheet.
                        render<CoordinateSearchBrandState.Stable> { state ->
                            MsSelectionSheetLayout(
                                title = "ブランド",
                                centerContent = {
                                    state.brands.forEach { selectItem ->
                                        MsDropDownItem(
                                            item = selectItem,
                                            displayLabel = remember(selectItem) {
                                                { _ -> selectItem.label }
                                            },
                                            isSelected = selectItem.isSelected,
                                            fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                            onClick = remember(component, selectItem) {
                                                { _ ->
                                                    component.onBrandSelected(brand = selectItem)
                                                }
                                            }
                                        )
                                    }
                                },
                                bottomContent = {
                                    MsSelectionSheetBottomPanel(
                                        leftButtonText = "クリア",
                                        rightButtonText = "決定",
                                        onLeftButtonClicked = remember(component) { component::onClearClicked },
                                        onRightButtonClicked = remember(component, state, onHideRequest) {
                                            {
                                                // The remember keys include the state, so the
                                                // lambda is rebuilt for each new Stable state and
                                                // filters the brands current at confirm time rather
                                                // than a stale list.
                                                val onIds = state.brands
                                                    .filter { ex -> ex.isSelected }

                                                // For brands A (selected), B (not selected) and C
                                                // (selected), onBrandSearch receives [A, C]. If
                                                // nothing is selected, the empty list is passed on
                                                // unchanged.
                                                component.onBrandSearch(brands = onIds)
                                                // Hiding runs after the search call, so the
                                                // component already has the selection when the sheet
                                                // starts to dismiss.
                                                onHideRequest.invoke()
                                            }
                                        },
                                    )
                                }
                            )
                        }
                    }
                }
            )
        }
    }
}
