package com.melravel.app.stateMachine.feature.shop.shopDetailSheet

import com.melravel.libs.ui.stateManagement.TcAction

/* 숍 선택 시, 하단에 노출되는 시트에 대한 액션을 정의합니다. */
sealed interface ShopDetailSheetAction: TcAction {
    /* 즐겨찾기 아이콘을 토글합니다. */
    data class ToggleFavoriteState(
        /* 선택된 샵의 Code 입니다. */
        internal val code: String
    ) : ShopDetailSheetAction

    /* 데이터 조회를 다시 합니다. */
    data object Retry : ShopDetailSheetAction
}
