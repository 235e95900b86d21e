/*
 * Defines the closed set of events the coupons screen component can emit, split into user feature
 * actions and system navigation requests, so a receiver can branch on them with an exhaustive
 * when.
 */
package com.melravel.app.ui.components.screen.coupons

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * Being sealed, adding a subtype here makes every exhaustive when over these events fail to
 * compile until it handles the new case.
 */
sealed interface CouponsComponentEvent : TcComponentEvent {
    /**
     * ResetBadge belongs to neither Feature nor System, so a handler that matches only those two
     * groups never receives it.
     */
    data object ResetBadge : CouponsComponentEvent

    /* [기능] */
    sealed interface Feature : CouponsComponentEvent {
        /* [장바구니] */
        data object Cart : Feature
        /* [상세보기] */
        data class Detail(internal val coupon: TcCoupon): Feature
        /* [알림] */
        data object Notifications : Feature
    }

    /* [시스템] */
    sealed interface System : CouponsComponentEvent {
        /* [화면 복귀] */
        data class Back(val shouldReload: Boolean) : System
        /* [링크 이동] */
        data class Link(internal val type: TcLinkType) : System
        /* [설정 화면 이동] */
        data class Setting(internal val type: SettingType) : System
        /* [로그아웃] */
        data object SignOut : System
    }
}
