package com.melravel.app.stateMachine.feature.brand.brandDetail

/**
 * [BrandDetailState] 의 알림 / 장바구니 배지 카운트를 갱신한다.
 *
 * @property machine 뱃지 카운트 조회에 사용할 [BrandDetailStateMachine].
 */
internal class RefreshBadgeCounts(
    private val machine: BrandDetailStateMachine
) {
    /**
     * 알림 배지 카운트를 갱신한 뒤 장바구니 배지 카운트를 갱신한다.
     *
     * @param state 현재 [BrandDetailState]. 갱신에는 사용되지 않는다.
     */
    suspend operator fun invoke(state: BrandDetailState) {
        // Runs in order: the cart count refreshes only after the notification refresh returns, and
        // is skipped if that throws.
        machine.refreshNotificationBadgeCount()
        machine.refreshCartBadgeCount()
    }
}
