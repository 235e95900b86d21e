package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Sealed so kotlinx.serialization knows every destination and can serialize them polymorphically.
 */
@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    /**
     * uniqueKey defaults to a fresh key, so two otherwise identical destinations compare unequal.
     */
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * 정보 Destination
         */
        @Serializable
        data class Informations(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
        /**
         * 제한된 컨텐츠 Destination
         */
        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }
}
