package com.melravel.app.ui.components.tab.home

/**
 * 홈 탭 Stack 에서 pop 을 수행한 뒤 리로드가 필요하면 현재 컴포넌트를 리로드한다
 */
internal class PopReloadAction(
    private val canReload: Boolean,
    private val base: HomeTabComponent.Base
) {

    /**
     * isReload comes from the pop result and is ignored when canReload is false.
     */
    suspend operator fun invoke(isReload: Boolean) {
        // A reload needs both the pop result and this action to allow it. canReload is non-null,
        // so the comparison equals canReload itself.
        val isPopResultReload = isReload && (true == canReload)
        if (isPopResultReload) {
            base.currentComponent.onReload()
        }
    }
}
