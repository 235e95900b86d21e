/*
 * Top-level handlers that each react to one coupon detail event type and ignore every other event,
 * so the same event can be passed to all four. Loading shows the loading indicator; Used and Error
 * first hide it and then notify the component; the use-confirm event forwards its user code to the
 * component.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailEvent
import com.melravel.libs.ui.component.loading.base.TcLoadingAction
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Loading 이벤트: 로딩 노출
 */
suspend fun handleLoadingEvent(event: TcEvent, loading: TcLoadingAction) {

    when(event) {
        is CouponDetailEvent.Loading -> {
            loading.show()
        }
        else -> {}
    }
}

/**
 * ShowCouponUseConfirm 이벤트: 사용 확인 요청
 */
suspend fun handleCouponUseConfirmEvent(
    event: TcEvent, component: CouponDetailComponent.Base
) {
    when(event) {
        is CouponDetailEvent.ShowCouponUseConfirm -> {
            // Only the user code carried by the event is passed on; this handler shows nothing
            // itself.
            component.onCouponUseConfirm(event.userCode)
        }
        else -> {}
    }
}

/**
 * Used 이벤트: 로딩 종료 후 사용 처리
 */
suspend fun handleUsedEvent(
    event: TcEvent,
    loading: TcLoadingAction,
    component: CouponDetailComponent.Base
) {

    when(event) {
        is CouponDetailEvent.Used -> {
            loading.hide()
            component.onCouponUsedClicked()
        }
        else -> {}
    }
}

/**
 * Error 이벤트: 로딩 종료, 에러처리
 */
suspend fun handleErrorEvent(
    event: TcEvent,
    loading: TcLoadingAction,
    component: CouponDetailComponent.Base
) {

    when(event) {
        is CouponDetailEvent.Error -> {
            loading.hide()
            component.onErrorClicked(event.exception)
        }
        else -> {}
    }
}
