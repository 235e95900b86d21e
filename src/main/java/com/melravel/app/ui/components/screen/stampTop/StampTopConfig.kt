/*
 * Serializable navigation configs for this screen, whose only case is the filter sheet.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface StampTopConfig : TcGuardConfig {

    @Serializable
    sealed interface Sheet : StampTopConfig, TcGuardConfig.Sheet {

        /**
         * Each Filter takes a generated uniqueKey unless one is passed in.
         */
        @Serializable
        data class Filter(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet
    }
}
