/*
 * Declares the serializable, sealed set of stamp filter sheet configurations, whose three stack
 * entries differ only by type and each carry a uniqueKey.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface StampFilterSheetConfig :
    TcGuardConfig {

    /**
     * Sealing lets kotlinx.serialization record which subtype was encoded.
     */
    @Serializable
    sealed interface Stack : StampFilterSheetConfig,
        TcGuardConfig.Stack {
        @Serializable
        data class Top(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * Data class equality includes uniqueKey, so entries built with the default compare by
         * their generated keys.
         */
        @Serializable
        data class Shop(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class Brand(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
