package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {
        @Serializable
        data class BrandList(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack {
            /**
             * The deep link is ignored; this entry always stays as it is.
             */
            override suspend fun guard(deepLink: String): Stack = this
        }

        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }

}
