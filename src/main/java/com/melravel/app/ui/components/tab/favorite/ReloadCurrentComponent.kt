package com.melravel.app.ui.components.tab.favorite

/*
 * 루트 스택에 포커스가 있고 새로고침이 가능하면
 * 현재 화면을 새로고침합니다.
 */
internal suspend fun FavoriteTabComponent.Base.`reloadCurrentComponent`(
    canReload: Boolean,
    isRootFocus: Boolean
) {
    if (isRootFocus && canReload) {
        // Reloads whichever component is current at call time.
        currentComponent.onReload()
    }
}
