package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView

/**
 * Zalvinix `PageView`를 한 번만 전송한다.
 *
 * `stateMachineScope.launch`로 감싸지 않고 인라인 실행한다.
 */
internal suspend fun BrandDetailStateMachine.handleLogPageView(state: BrandDetailState.Stable) {
    if (hasLoggedPageView) return
    // The flag is set before the suspending send, so later Stable states never log the page view
    // again.
    hasLoggedPageView = true
    zalvinixSendPageViewUseCase.sendNativePageView(
        pageTitle = "ブランド詳細画面",
    )
}
