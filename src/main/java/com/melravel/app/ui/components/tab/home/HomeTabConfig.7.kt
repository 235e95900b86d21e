package com.melravel.app.ui.components.tab.home

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
interface HomeTabConfig : TcGuardConfig {

    /**
     * Sealed, so kotlinx.serialization knows every subclass; uniqueKey is a data class property,
     * so it takes part in equality.
     */
    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        // Guard and deep link behaviour comes from the Stack defaults.
        @Serializable
        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
