package com.melravel.app.ui.components.tab.home

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

// Stack entries Brand and BrandTopics carry the brand data and a unique key.
@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        /**
         * Each construction draws a fresh default key, so two entries for the same brand compare
         * unequal unless the key is passed in.
         */
        @Serializable
        data class Brand(
            internal val brand: MsBrandTop,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
        }


        /**
         * Carries only the brand code, not the full MsBrandTop.
         */
        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
        }

    }
}
