package com.melravel.app.stateMachine.feature.coupon.couponDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Error carries the AppException and ShowCouponUseConfirm the user code, and both are readable
 * only inside this module.
 */
sealed interface CouponDetailEvent : TcEvent {
    /**
     * 로딩 들어감
     */
    data object Loading : CouponDetailEvent

    /**
     * 에러 발생
     */
    data class Error(internal val exception: AppException) : CouponDetailEvent

    /**
     * 쿠폰 사용 확인 요청
     */
    data class ShowCouponUseConfirm(
        internal val userCode: String
    ) : CouponDetailEvent

    /**
     * 쿠폰 사용 완료 됨
     */
    data object Used : CouponDetailEvent
}
