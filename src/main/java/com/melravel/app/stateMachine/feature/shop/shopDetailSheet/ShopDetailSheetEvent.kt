package com.melravel.app.stateMachine.feature.shop.shopDetailSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/* 숍 선택 시, 하단에 노출되는 시트에 대한 이벤트를 정의합니다. */
sealed interface ShopDetailSheetEvent: TcEvent {

    /* 앱 내부적으로 발생하는 예외를 전달합니다. */
    data class Error(
        /* 발생된 예외입니다. */
        internal val exception: AppException
    ) : ShopDetailSheetEvent

    /* 시트를 닫거나 로그아웃하는 시스템 이벤트입니다. */
    sealed interface System: ShopDetailSheetEvent {
        /**
         * Carries no shop code, so handlers cannot tell which shop was shown at sign-out.
         */
        data object SignOut: System
        /**
         * Singleton data object, so every Close compares equal to any other Close.
         */
        data object Close: System
    }
}
