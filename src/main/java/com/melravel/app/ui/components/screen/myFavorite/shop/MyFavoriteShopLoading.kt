package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 찜 매장 List 로딩 화면
 * @param state 화면 상태
 */
@Composable
fun MyFavoriteShopLoading(
    state: TcState
) {
    // Draws nothing for any state other than Loading.
    if (state is MyFavoriteShopState.Loading) {
        MsScreenLoading()
    }
}
