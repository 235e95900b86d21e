package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.State

/**
 * [BrandDetailState.Idle] State 를 직전 Idle 의 뱃지 카운트를 보존한
 * [BrandDetailState.Loading] 으로 오버라이드한다.
 */
class IdleToLoadingOverride {
    /**
     * Loading is built from the two badge counts alone, so the badges keep their values while
     * loading.
     */
    suspend operator fun invoke(state: State<BrandDetailState.Idle>) =
        state.override { val idle = this
            BrandDetailState.Loading(
                notificationBadgeCount = idle.notificationBadgeCount,
                cartBadgeCount = idle.cartBadgeCount
            )
        }
}
