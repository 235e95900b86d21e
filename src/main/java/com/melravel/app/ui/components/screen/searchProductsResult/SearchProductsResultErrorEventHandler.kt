/*
 * Acts as a suspend event listener that forwards error events from the state machine to the
 * component, passing the event's exception to onErrorClicked.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultEvent
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 상태기계에서 발생한 오류 이벤트를 컴포넌트 행동 계약에 전달한다.
 */
internal class SearchProductsResultErrorEventHandler(
    private val component: SearchProductsResultComponent.Base,
) : suspend (TcEvent) -> Unit {
    override suspend fun invoke(event: TcEvent) {
        // Other events are ignored.
        if (event is SearchProductsResultEvent.Error) component.onErrorClicked(event.exception)
    }
}
