/*
 * Draws the shop detail bottom sheet and routes every user action back to the component. A child
 * slot for modals is composed next to an `MsSheet`. The sheet holds a standalone scaffold whose
 * body is a `TcContent` bound to the component. The builder passed to `TcContent` registers one
 * event handler and three state renderers in `handlerMap` and `rendererMap`, each keyed by an
 * event or state class. It is remembered per component, so the maps are filled again only when the
 * component instance changes.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import com.melravel.libs.ui.stateManagement.TcEvent
import com.melravel.libs.ui.stateManagement.TcState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetEvent
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.shop.MsShopResultItem_NoShadow
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType

/**
 *  업장 상세 시트 Content
 */
@Composable
internal fun ShopDetailSheetContent(
    component: ShopDetailSheetComponent.Base
) {
    // The modal slot is composed outside the sheet and its scaffold, driven by the component's
    // `modalSlot`.
    ChildSlot(component.modalSlot) { ComposableSingletonsShopDetailSheetContent.modalContent(it) }

    // Cancel and close both call `onCloseClicked`, so either way of dismissing goes through one
    // component method.
    MsSheet(
        initialValue = TcSheetAnchor.Custom(
            value = 0.74f
        ),
        onCancel = component::onCloseClicked,
        onClose = component::onCloseClicked
    ) {
        // The header lambda is empty, so no header is drawn, and the scaffold's padding values are
        // ignored.
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            header = { _, _ ->
                // NO_OP
            },
        ) { paddingValues, _ ->
            TcContent(
                component = component,
                content = remember(component) {
                    {
                        // Map values take the base `TcEvent`, so the is-check narrows the type
                        // before the exception can be read.
                        handlerMap[ShopDetailSheetEvent.Error::class] = { event: TcEvent ->
                            if (event is ShopDetailSheetEvent.Error) {
                                // The exception carried by the error event is handed to the
                                // component unchanged.
                                component.onErrorClicked(event.exception)
                            }
                        }
                        // Renderers follow the same pattern, taking the base `TcState` and
                        // narrowing it with an is-check.
                        rendererMap[ShopDetailSheetState.Loading::class] = { state: TcState ->
                            if (state is ShopDetailSheetState.Loading) {
                                MsScreenLoading()
                            }
                        }
                        // The error state offers a retry that calls `onRetryClicked`.
                        rendererMap[ShopDetailSheetState.Error::class] = { state: TcState ->
                            if (state is ShopDetailSheetState.Error) {
                                MsRetryLayout(
                                    contentPadding = PaddingValues(
                                        top = 72.sdp
                                    ),
                                    onClick = component::onRetryClicked
                                )
                            }
                        }
                        // The scroll state is remembered inside this renderer, so it lives only
                        // while the stable state is being drawn.
                        rendererMap[ShopDetailSheetState.Stable::class] = { state: TcState ->
                            if (state is ShopDetailSheetState.Stable) {
                                MsScrollColumn(
                                    scrollState = rememberScrollState(),
                                    scrollType = TcOverScrollType.SHEET
                                ) {
                                    // The favourite callback is re-created when the component or
                                    // state changes. A new `Stable` state therefore toggles its
                                    // own `state.shop`, not a stale one.
                                    MsShopResultItem_NoShadow(
                                        modifier = Modifier.fillMaxHeight(),
                                        shop = state.shop,
                                        onShown = remember { { _ -> } },
                                        onToggleFavoriteState = remember(component, state) {
                                            { component.onToggleFavoriteState(state.shop) }
                                        },
                                        onLinkOpenWebView = remember(component) {
                                            // The link callback depends only on the component, so
                                            // it is kept across state changes.
                                            component::onLinkOpenWebView
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }
}
