/*
 * Sends the page-view and AppsFlyer view events only the first time this runs for a state machine,
 * guarded by a flag stored on that machine.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.logEvent

@Suppress("UnusedReceiverParameter")
private suspend fun MyFavoriteCoordinateStateMachine.logCoordinateViewOnStable(
    stable: MyFavoriteCoordinateState.Stable,
) {
    if (hasLoggedCoordinateView) return
    // The flag is set before sending, so a later call skips logging even if a send throws.
    hasLoggedCoordinateView = true

    zalvinixSendPageViewUseCase.sendNativePageView("お気に入りコーディネート画面")
    logAppsFlyerEventsUseCase.logEvent("af_cordinate_view")
}
