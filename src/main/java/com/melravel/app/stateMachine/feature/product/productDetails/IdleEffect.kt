/*
 * Handles the idle product-details state: it logs the page view once, caches the product as
 * checked, logs product info, and starts the below-fold load if it has not started yet.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.common.parameter.MsCacheCheckedItemParams
import kotlinx.coroutines.launch

internal suspend fun ProductDetailsStateMachine.idleEffect(idle: ProductDetailsState.Stable.Idle) {
    // The flag is stored on the state machine, so later idle passes skip this page-view log.
    if (!hasLoggedPageView) {
        hasLoggedPageView = true
        zalvinixSendPageViewUseCase.sendNativePageView("\u5546\u54c1\u8a73\u7d30\u753b\u9762")
    }
    cacheCheckedItemUseCase(MsCacheCheckedItemParams(idle.productDetail.productId))
    sendZalvinixProductInfoLog(idle.productDetail)
    if (idle.belowFoldState == ProductDetailsBelowFoldState.NotStarted) {
        // Launched in stateMachineScope, so this effect returns without waiting for the below-fold
        // load.
        stateMachineScope.launch {
            BeginBelowFoldLoadSender(this@idleEffect)(this)
        }
    }
}
