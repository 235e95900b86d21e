package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 찜 매장 List 에러 화면
 * @param state 화면 상태
 * @param paddingValues 네비 바 여백
 * @param component 컴포넌트 객체
 */
@Composable
fun MyFavoriteShopError(
    state: TcState,
    paddingValues: PaddingValues,
    component: MyFavoriteShopComponent.Base,
) {
    if (state is MyFavoriteShopState.Error) {
        MsRetryLayout(
            contentPadding = paddingValues,
            onClick = remember(component) { OnRefreshReference(component) }
        )
    }
}
