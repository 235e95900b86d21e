package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        sealed interface Menu : Stack {
            /**
             * Each instance gets a fresh default uniqueKey, so two otherwise identical configs
             * compare unequal unless the same key is passed.
             */
            @Serializable
            data class SearchShops(override val uniqueKey: String = TcConfig.generateUniqueKey()) : AccountTabConfig.Stack.Menu
            @Serializable
            data class Guide(override val uniqueKey: String = TcConfig.generateUniqueKey()) : AccountTabConfig.Stack.Menu
        }

        /**
         * backgroundImageUrl defaults to null, so serialized data without it still decodes.
         */
        @Serializable
        data class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
