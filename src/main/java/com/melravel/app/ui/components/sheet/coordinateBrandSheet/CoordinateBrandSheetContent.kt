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

/**
 * Brand selection sheet that renders Loading, Error and Stable states of the brand search.
 */
@Composable
fun CoordinateBrandSheetContent(component: CoordinateBrandSheetComponent.Base) {

    // Hosts the component's modal slot with an empty content lambda.
    ChildSlot(component.modalSlot) { _, _ -> }

    // Hiding and a close request both go to onCloseClicked, so every way of dismissing the sheet
    // takes the same path.
    MsSheet(
        anchor = TcSheetAnchor.Custom(0.74f),
        onHidden = component::onCloseClicked,
        onCloseRequest = component::onCloseClicked,
    ) { onHideRequest ->
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            topBar = {
                MsSheetTitle(title = "ブランド選択")
            }
        ) { paddingValues, _ ->
            TcContent(
                component = component,
                stateManagementScope = remember(component, onHideRequest) {
                    {
                        // The Error event is a one-off handed to the component, apart from the
                        // Error state below, which shows a retry layout.
                        on<CoordinateSearchBrandEvent.Error> {
                            component.onErrorClicked(e = exception)
                        }

                        render<CoordinateSearchBrandState.Loading> {
                            MsScreenLoading()
                        }

                        render<CoordinateSearchBrandState.Error> {
                            MsRetryLayout(
                                paddingValues = PaddingValues(top = 72.sdp),
                                reRequest = remember(component) { component::onRetryClicked },
                            )
                        }

                        render<CoordinateSearchBrandState.Stable> {
                            MsSelectionSheetLayout(
                                title = "ブランド",
                                items = {
                                    brands.forEach { selectItem ->
                                        MsDropDownItem(
                                            item = selectItem,
                                            labelOf = remember(selectItem) {
                                                { _ -> selectItem.label }
                                            },
                                            selected = selectItem.isSelected,
                                            fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                            onSelected = remember(component, selectItem) {
                                                {
                                                    // isSelected is read from the state, so the row
                                                    // changes only after the component emits a new
                                                    // Stable state.
                                                    component.onBrandSelected(brand = selectItem)
                                                }
                                            }
                                        )
                                    }
                                },
                                bottomBar = {
                                    MsSelectionSheetBottomPanel(
                                        clearButtonText = "クリア",
                                        applyButtonText = "決定",
                                        onClearClicked = remember(component) { component::onClearClicked },
                                        onConfirmClicked = remember(component, this@render, onHideRequest) {
                                            {
                                                // The remember keys include this@render, so the
                                                // lambda is rebuilt for each new Stable state and
                                                // filters the brands current at confirm time rather
                                                // than a stale list.
                                                val onIds = brands
                                                    .filter { ex -> ex.isSelected }

                                                component.onBrandSearch(exIds = onIds)
                                                // The search is sent before the sheet is asked to
                                                // hide. If nothing is selected, an empty list is
                                                // still sent.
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
