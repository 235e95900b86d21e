package com.melravel.app.ui.components.screen.home

import androidx.compose.foundation.pager.PagerState

// 페이저 스크롤 중이면 쿠폰 툴팁을 숨김
internal suspend fun PagerState.hideCouponTooltipOnScroll(
    component: HomeComponent.Base
) {
    // Checks the scroll flag only once, at call time; if the pager is not scrolling, nothing
    // happens.
    if (isScrollInProgress) component.onHideCouponTooltip()
}
