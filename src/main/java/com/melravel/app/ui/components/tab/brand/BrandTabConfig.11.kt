package com.melravel.app.ui.components.tab.brand

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig{
    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {
        /**
         * The uniqueKey default is evaluated on each construction unless passed, and it takes part
         * in data-class equality, so two entries for one productId compare unequal.
         */
        @Serializable
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : BrandTabConfig, Stack

        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : BrandTabConfig, Stack
    }

    @Serializable data object List : BrandTabConfig
    @Serializable data object Profile : BrandTabConfig
    @Serializable data class Settings(val deepInt: Int) : BrandTabConfig
    @Serializable data class SettingChild(val deeper: Int) : BrandTabConfig
    @Serializable data class EvenDeeper(val deepest: Int) : BrandTabConfig

    companion object {
        val fakeTid = "BrandTab"
    }
}
