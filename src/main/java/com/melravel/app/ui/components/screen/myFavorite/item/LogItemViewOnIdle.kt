/*
 * Sends the page-view and item-view analytics events when Idle is reached, guarded by the
 * machine's hasLoggedItemView flag; the idle value itself is unused.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.logEvent

// 商品閲覧ログは一度だけ送信します。
class LogItemViewOnIdle(private val machine: MyFavoriteItemStateMachine) :
    suspend (MyFavoriteItemState.Stable.Idle) -> Unit {
    override suspend fun invoke(idle: MyFavoriteItemState.Stable.Idle) {
        if (machine.hasLoggedItemView) {
            return
        }

        // Set before the sends, so the flag stays true even if a send fails.
        machine.hasLoggedItemView = true
        machine.zalvinixSendPageViewUseCase.sendNativePageView("お気に入り商品画面")
        machine.logAppsFlyerEventsUseCase.logEvent("af_item_view")
    }
}
