/*
 * Lists the events the coordinate page component emits as a sealed hierarchy, so a when over them
 * can cover every case. System holds a link, a back carrying a reload flag, and sign-out. Feature
 * holds opening a coordinate detail and opening the cart.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

internal sealed interface FindCoordinatePageComponentEvent : TcComponentEvent {

    sealed interface System : FindCoordinatePageComponentEvent {

        data class Link(
            internal val type: TcLinkType
        ) : System

        data class Back(
            internal val shouldReload: Boolean
        ) : System

        /**
         * 로그아웃
         */
        data object SignOut : System
    }

    sealed interface Feature : FindCoordinatePageComponentEvent {
        /**
         * 상세 페이지
         */
        data class Detail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String
        ) : Feature

        /**
         * 장바구니
         */
        data object Cart : Feature
    }
}
