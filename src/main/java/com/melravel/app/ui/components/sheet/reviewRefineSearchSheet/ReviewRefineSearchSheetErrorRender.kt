/*
 * Draws a retry layout only while the state is Error and routes the retry tap to the component's
 * onRetryClicked; for any other state it draws nothing.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 리뷰 필터 바텀 시트 - 에러 화면 렌더링 담당 클래스
 */
class ReviewRefineSearchSheetErrorRender(
    private val component: ReviewRefineSearchSheetComponent.Base,
) {

    @Composable
    operator fun invoke(
        state: TcState,
    ) {

        if (state is ReviewRefineSearchSheetState.Error) {
           // The top padding uses the responsive sdp unit, so the retry prompt sits 72 scaled
           // units below the top of the sheet.
           MsRetryLayout(
              contentPadding = PaddingValues(top = 72.sdp),
              onClick = component::onRetryClicked,
           )
        }
    }
}
