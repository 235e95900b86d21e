package com.melravel.app.ui.components.tab.brand

/**
 * Base에서 pop 이후 호출되는 새로고침 처리.
 * reload 와 canReload 가 모두 true 일 때만 현재 컴포넌트를 새로고침한다.
 */
internal suspend fun BrandTabComponent.Base.popReload(
    canReload: Boolean,
    reload: Boolean,
) {
    // Reloads only when both flags are true; otherwise nothing happens.
    if (reload && canReload) {
        this.currentComponent.onReload()
    }
}
