package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 화면 에러 핸들러
 * @param component 컴포넌트 객체
 */
class MyFavoriteShopErrorHandler(
    private val component: MyFavoriteShopComponent.Base
) : suspend (TcEvent) -> Unit {
    /**
     * Events other than MyFavoriteShopEvent.Error are ignored; only the error's exception reaches
     * the component.
     */
    override suspend operator fun invoke(event: TcEvent) {
        // 에러 처리 로직
        if (event is MyFavoriteShopEvent.Error) {
            component.onErrorClicked(event.exception)
        }
    }
}
