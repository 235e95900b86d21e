/*
 * Renders the review filter form only when the state is Stable, passing it the filter items,
 * initial selection and initial sort from that state, plus the padding given at construction.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 리뷰 필터 바텀 시트 - 안정 화면 렌더링 담당 클래스
 */
class ReviewRefineSearchSheetStableRender(
    private val paddingValues: PaddingValues,
    private val component: ReviewRefineSearchSheetComponent.Base,
) {

    @Composable
    operator fun invoke(
        state: TcState,
    ) {
        if (state is ReviewRefineSearchSheetState.Stable) {
           // Search taps go to the component's onSearchClicked; any non-Stable state skips the
           // form, so this renderer can take every state alongside the Loading and Error
           // renderers.
           ReviewRefineSearchForm(
               paddingValues = paddingValues,
               filterItems = state.filterItems,
               initialSelection = state.initialSelection,
               initialSort = state.initialSort,
               onClearClicked = {},
               onSearchClicked = component::onSearchClicked
           )
        }
    }
}
