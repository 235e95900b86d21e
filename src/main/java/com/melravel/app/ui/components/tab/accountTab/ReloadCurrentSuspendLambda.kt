package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcComponent

/**
 * force + reload 가능 + home 정보 업데이트가 아닐때
 * current component 의 reload 를 호출
 */
class ReloadCurrentSuspendLambda(
    private val canReload: Boolean,
    private val updateHomeInfo: Boolean,
    private val base: AccountTabComponent.Base
) : suspend (Boolean) -> Unit {
    /**
     * When force is false this returns without work, so a non-forced refresh never reaches
     * onReload.
     */
    override suspend fun invoke(force: Boolean) {
        if (force) {
            if (canReload) {
                if (!updateHomeInfo) base.currentComponent.onReload()
            }
        }
    }
}
