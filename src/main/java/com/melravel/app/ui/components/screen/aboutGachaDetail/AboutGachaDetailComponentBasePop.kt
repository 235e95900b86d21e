package com.melravel.app.ui.components.screen.aboutGachaDetail

/**
 * 팝 이후 재로드가 요청되었고 허용된 경우에만 현재 컴포넌트를 다시 불러온다.
 */
internal suspend fun AboutGachaDetailComponent.Base.reloadIfNeeded(
    canReload: Boolean,
    reloadRequested: Boolean
) {
    // Both flags must be true; a reload request alone does nothing.
    if (reloadRequested && canReload) {
        currentComponent.onReload()
    }
}
