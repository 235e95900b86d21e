package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
public sealed interface AccountTabConfig : TcGuardConfig {
    /**
     * Stack entries are both account-tab configs and guard stack configs.
     */
    @Serializable
    public sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {
        // Route to a coordinate's detail screen; uniqueKey falls back to a freshly generated key.
        @Serializable
        public data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
