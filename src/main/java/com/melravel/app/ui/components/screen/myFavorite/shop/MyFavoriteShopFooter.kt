/*
 * Draws the bottom button for searching shops only when the screen state is Stable with at least
 * one shop; any other state, or an empty shop list, draws nothing here.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.app.ui.common.button.text.MsFindButton
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.footer.base.MsFooterButtonContainer
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 찜 매장 List 하단 UI
 * @param state 화면 상태
 * @param paddingValues 네비바 여백
 * @param component 컴포넌트 객체
 */
@Composable
fun MyFavoriteShopFooter(
    state: TcState,
    paddingValues: PaddingValues,
    component: MyFavoriteShopComponent.Base,
) {
    if (state is MyFavoriteShopState.Stable && state.shops.isNotEmpty()) {
        // The navigation bar padding goes to the container, and tapping the button calls the
        // component's onSearchShopClicked.
        MsFooterButtonContainer(
            paddingValues = paddingValues,
            content = {
                MsFindButton(
                    label = "店舗を探す",
                    onClick = component::onSearchShopClicked
                )
            },
        )
    }
}
