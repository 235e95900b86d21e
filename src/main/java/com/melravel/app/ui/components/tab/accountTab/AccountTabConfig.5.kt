package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 계좌 탭의 네비게이션 구성 인터페이스.
 */
@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    // ======================================================
    /*
     * 스택 구성용
     */
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * The default uniqueKey is generated per instance, so two entries for the same brand are
         * unequal, because data class equality includes uniqueKey.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : AccountTabConfig.Stack

        /**
         * Holds only the brand code, not the brand object.
         */
        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : AccountTabConfig.Stack
    }
}
