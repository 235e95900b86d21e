package com.melravel.app.stateMachine.feature.coupon.couponDetail

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * RequestCouponUseConfirm only asks for confirmation, while Use actually uses the coupon.
 */
sealed interface CouponDetailAction : TcAction {
    /**
     * 데이터 새로고침 요청
     */
    data object Refresh : CouponDetailAction

    /**
     * 재시도 요청
     */
    data object Retry : CouponDetailAction

    /**
     * 쿠폰 사용 확인 요청
     */
    data object RequestCouponUseConfirm : CouponDetailAction

    /**
     * 쿠폰 사용
     */
    data object Use : CouponDetailAction
}
