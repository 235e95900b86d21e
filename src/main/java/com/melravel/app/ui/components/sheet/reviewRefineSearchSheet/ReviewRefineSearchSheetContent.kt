package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.app.ui.common.sheet.MsSheet
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

/**
 * These labels belong to the two rows below, in the same order.
 */
private const val DISPLAY_METHOD_ALL_VARIATIONS = "全バリエーションのレビューを表示"
private const val DISPLAY_METHOD_CURRENT_VARIATION = "この商品のレビューを表示"

@Composable
internal fun ReviewRefineSearchSheetContent(
    component: ReviewRefineSearchSheetComponent.Base
) {
    // The modal slot is drawn before the sheet and outside it, so its child does not take the
    // sheet's anchor or padding.
    ChildSlot(
        slot = component.modalSlot
    ) {
        it.Content()
    }

    // region - MsSheet
    MsSheet(
        anchor = TcSheetAnchor.Custom(0.74f),
        onHideRequested = remember(component) {
            // Remembering the bound reference per component gives the sheet the same callback
            // object on every recomposition. Hiding and dismissal both end in onCloseClicked.
            component::onCloseClicked
        },
        onDismissed = remember(component) {
            component::onCloseClicked
        }
    ) { onHideRequest ->

        // region - TcScaffold
        TcScaffold(
            type = TcScaffoldType.STANDALONE,
            topBar = {
                TcModalTopBar(
                    isSticky = false,
                    title = "レビューの絞り込み"
                )
            }
        ) { paddingValues, _ ->

            // region - TcContent
            TcContent(
                component = component,
                stateManagement = remember(component, paddingValues) {
                    {
                        /* region - on */
                        on<ReviewRefineSearchSheetEvent.Error> {
                            // An Error event closes the sheet. The Error state, by contrast, keeps
                            // the sheet open and offers a retry.
                            component.onCloseClicked()
                        }
                        /* endregion - on */

                        /* region - render */
                        render<ReviewRefineSearchSheetState.Loading> {
                            TcEmptyIndicator()
                        }
                        render<ReviewRefineSearchSheetState.Error> {
                            TcErrorBoundary(
                                onRetry = remember(component) {
                                    component::onRetryClicked
                                }
                            )
                        }
                        // This branch reads paddingValues, which is why the state-management block
                        // is remembered with paddingValues as a key as well as component.
                        render<ReviewRefineSearchSheetState.Stable> { state ->
                            TcAutoStaticGrid(
                                horizontalSpacing = 0.dp,
                                verticalSpacing = 0.dp,
                                modifier = Modifier
                                    .padding(horizontal = 20.dp)
                                    .padding(paddingValues),
                                onHideRequested = remember(component) {
                                    component::onCloseClicked
                                }
                            ) {
                                TcAutoStaticGridRow { onHideRequested ->
                                    TcAutoStaticGridCell(
                                        onClick = if (!state.isLoading) {
                                            {
                                                // This row sends includeRootProductOption = false;
                                                // the row below sends true. The labels and flags
                                                // must stay paired.
                                                component.onOptionClicked(
                                                    RefineSearchReviewsRequestOverlayDTO(
                                                        includeRootProductOption = false
                                                    )
                                                )
                                                // The chosen option is reported to the component
                                                // before the sheet is asked to hide, so the choice
                                                // is sent even if hiding ends this content.
                                                onHideRequested(it)
                                            }
                                        } else {
                                            null
                                        }
                                    ) {
                                        MsAtomicFrame(
                                            text = DISPLAY_METHOD_ALL_VARIATIONS,
                                            leadingIcon = MsIcon.Shopping
                                        )
                                    }
                                }
                                TcAutoStaticGridRow { onHideRequested ->
                                    TcAutoStaticGridCell(
                                        onClick = if (!state.isLoading) {
                                            {
                                                component.onOptionClicked(
                                                    RefineSearchReviewsRequestOverlayDTO(
                                                        includeRootProductOption = true
                                                    )
                                                )
                                                onHideRequested(it)
                                            }
                                        } else {
                                            null
                                        }
                                    ) {
                                        MsAtomicFrame(
                                            text = DISPLAY_METHOD_CURRENT_VARIATION,
                                            leadingIcon = MsIcon.StarFill
                                        )
                                    }
                                }
                            }
                        }
                        /* endregion - render */
                    }
                }
            )
            // endregion - TcContent
        }
        // endregion - TcScaffold
    }
    // endregion - MsSheet
}
