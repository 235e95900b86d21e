/*
 * Shows the bottom sheet for choosing a product's color and size, and connects the sheet's state
 * and one-shot events to the component. The sheet wraps a standalone scaffold whose body is a
 * TcContent block. That block forwards each handled event to a component callback and draws a
 * loading view, a retry view or the color groups, depending on which state type is current.
 */
package com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetEvent
import com.melravel.app.stateMachine.feature.product.colorAndSizeSheet.ColorAndSizeSheetState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.sheet.MsSelectionSheetLayout
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.parts.ColorGroupSection
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun ColorAndSizeSelectionSheetContent(
    component: ColorAndSizeSelectionSheetComponent
) {
    // Cancel and close both call onCloseClicked, so either way of dismissing the sheet reaches the
    // same handler; the sheet starts at a custom anchor value.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(0.74f),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked,
    ) {
        // The header lambda ignores both arguments and draws nothing, so the sheet body is the
        // only visible content.
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->},
        ) { paddingValues, _ ->
            TcContent(
                component = component,
            ) {
                // Each `on` handler passes the event's payload to the component unchanged; the
                // Error handler forwards the exception itself.
                on<ColorAndSizeSheetEvent.Error> { event ->
                    component.onErrorClicked(event.exception)
                }
                on<ColorAndSizeSheetEvent.CvActionResult.AddedToCart> { event ->
                    component.onShowAddCartModal(event.productId, event.variationId)
                }
                on<ColorAndSizeSheetEvent.CvActionResult.RequireLogin> {
                    // The login-required result carries no fields that are used here, so its
                    // handler takes no argument.
                    component.onShowRequireLoginModal()
                }
                on<ColorAndSizeSheetEvent.FavoriteResult.Changed> { event ->
                    component.onFavoriteChanged(
                        productId = event.productId,
                        variationId = event.variationId,
                        isFavorite = event.isFavorite,
                        isProductFavorite = event.isProductFavorite,
                    )
                }

                // The state's type picks the `render` block: Loading, Error or Stable.
                render<ColorAndSizeSheetState.Loading> {
                    MsScreenLoading()
                }
                render<ColorAndSizeSheetState.Error> {
                    // The retry layout is pushed down 72 responsive units, and tapping it calls
                    // onRetryClicked.
                    MsRetryLayout(
                        contentPadding = PaddingValues(top = 72.sdp),
                        onClick = component::onRetryClicked,
                    )
                }
                // Every color group goes into the scrolling body, and each section gets the same
                // push-notification permission flag from the loaded data.
                render<ColorAndSizeSheetState.Stable> { container ->
                    MsSelectionSheetLayout(
                        title = "カラー・サイズ選択",
                        centerContent = {
                            container.colorAndSize.colorGroups.forEach { colorGroup ->
                                ColorGroupSection(
                                    colorGroup = colorGroup,
                                    hasPushNotificationPermission = container.colorAndSize.hasPushNotificationPermission,
                                    onCvButtonClick = component::onCvButtonClicked,
                                    onFavoriteClick = component::onFavoriteClicked,
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
