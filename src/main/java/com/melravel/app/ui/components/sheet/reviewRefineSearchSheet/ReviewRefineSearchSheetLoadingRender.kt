/*
 * Shows the screen loading indicator only while the state is Loading and emits nothing otherwise;
 * it holds no component, so it cannot trigger any action.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 리뷰 필터 바텀 시트 - 로딩 렌더링 담당 클래스
 */
class ReviewRefineSearchSheetLoadingRender {

    @Composable
    operator fun invoke(
        state: TcState,
    ) {

       if(state is ReviewRefineSearchSheetState.Loading) {
           MsScreenLoading()
       }
    }
}
