package com.melravel.libs.ui.navigation.guard

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.drawer.TcDrawerConfig
import com.melravel.libs.ui.navigation.modal.TcModalConfig
import com.melravel.libs.ui.navigation.sheet.TcSheetConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import com.melravel.libs.ui.navigation.tab.TcTabConfig

/**
 * Guard 기반 config
 * - 이동 전에 [guard]가 실제 목적지를 정합니다. (자기 자신, 다른 config, 또는 null = 이동하지 않음)
 * - 화면 종류별로 [Stack], [Tab], [Modal], [Sheet], [Drawer] 중 하나를 구현합니다.
 */
interface TcGuardConfig : TcConfig {

    /**
     * 이 config로 이동하기 전에 검사합니다.
     * 기본 구현은 검사 없이 자기 자신을 반환합니다.
     */
    suspend fun guard(deepLink: String): TcGuardConfig? = this

    /**
     * [guard]가 돌려준 config에 다시 [guard]를 적용하여, 자기 자신을 돌려주는 config에 닿을 때까지 따라갑니다.
     * - 어느 단계에서든 null이면 null (이동하지 않음)
     * - [maxDepth]번 안에 정해지지 않으면(순환 등) null
     */
    suspend fun guardResolver(deepLink: String?, maxDepth: Int): TcGuardConfig? {
        var current: TcGuardConfig = this
        repeat(maxDepth) {
            val next = current.guard(deepLink.orEmpty()) ?: return null
            if (next == current) return current
            current = next
        }
        return null
    }

    /**
     * Stack 네비게이션 config
     */
    interface Stack : TcGuardConfig, TcStackConfig

    /**
     * Tab 네비게이션 config
     */
    interface Tab : TcGuardConfig, TcTabConfig

    /**
     * Modal 네비게이션 config
     */
    interface Modal : TcGuardConfig, TcModalConfig {
        /** 모달 바깥 영역 터치로 닫을 수 있는지 */
        val isDismissWithOutsideTouch: Boolean
            get() = false

        /** 뒤로가기 키로 닫을 수 있는지 */
        val isDismissWithBackKey: Boolean
            get() = true
    }

    /**
     * Sheet 네비게이션 config
     */
    interface Sheet : TcGuardConfig, TcSheetConfig

    /**
     * Drawer 네비게이션 config
     */
    interface Drawer : TcGuardConfig, TcDrawerConfig
}
