/*
 * Forwards Error events to the component's onErrorClicked with the event's exception, so the
 * handler can be given every event and ignores any other type.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetEvent
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 리뷰 필터 바텀 시트 - 에러 이벤트 처리 담당 클래스
 */
class ReviewRefineSearchSheetErrorEventHandler(
    private val component: ReviewRefineSearchSheetComponent.Base,
) {

    suspend operator fun invoke(event: TcEvent) {
        if (event is ReviewRefineSearchSheetEvent.Error) {
            component.onErrorClicked(event.exception)
        }
    }
}
