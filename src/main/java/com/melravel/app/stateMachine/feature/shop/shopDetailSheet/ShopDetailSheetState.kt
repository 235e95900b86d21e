package com.melravel.app.stateMachine.feature.shop.shopDetailSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.ui.stateManagement.TcState

/* 숍 선택 시, 하단에 노출되는 시트에 대한 상태를 정의합니다. */
sealed interface ShopDetailSheetState: TcState {
    /* 초기 상태를 의미합니다. */
    data object Idle : ShopDetailSheetState

    /* 로딩 중인 상태를 나타냅니다.
     * @param selectedShopCode 선택된 매장
     * */
    data class Loading(
        /* 선택된 샵의 Code 입니다. */
        internal val selectedShopCode: String
    ) : ShopDetailSheetState

    /**
     * 데이터 로딩에 성공하여 UI를 표시하는 안정적인 상태입니다.
     *
     * @property shop 표시할 대상 매장 정보
     */
    data class Stable(
        /* 확장된 객체타입 */
        internal val shop: MsShop.ExSelect
    ) : ShopDetailSheetState

    /**
     * 오류가 발생한 상태입니다.
     *
     * @property selectedShopCode 에러가 발생한 매장의 식별자
     */
    data class Error(
        /* 에러가 발생한 샵의 Code 입니다. */
        internal val selectedShopCode: String
    ) : ShopDetailSheetState
}
