package com.melravel.app.ui.components.tab.brand

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig: TcGuardConfig{
    @Serializable
    sealed interface Stack: BrandTabConfig, TcGuardConfig.Stack {
        /**
         * Brand 화면
         * - 브랜드 화면으로 이동한다.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * Only the generated key tells instances apart, so two default-built BrandTop values never
         * compare equal.
         */
        @Serializable
        data class BrandTop(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack, TcStackConfig.Top
    }
}
