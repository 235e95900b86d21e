package com.melravel.app.ui.components.tab.brand

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        /**
         * uniqueKey defaults to a fresh key per instance, so configs with equal codes differ
         * unless the key is passed.
         */
        @Serializable
        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

    }
}
