/*
 * Defines serializable configuration types for the stamp detail screen's guarded navigation, with
 * one modal type carrying a title, an optional message and a key.
 */
package com.melravel.app.ui.components.screen.stampDetail

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Because it is sealed, every config for this screen is declared here, so a when over them can be
 * exhaustive.
 */
@Serializable
sealed interface StampDetailConfig : TcGuardConfig {

    /**
     * Modal types are both this screen's config and a TcGuardConfig.Modal; PeriodEnded gets a new
     * generated key on each construction unless one is passed in.
     */
    @Serializable
    sealed interface Modal : StampDetailConfig, TcGuardConfig.Modal {
        /**
         * 마감된 도장깨기 안내 모달
         */
        @Serializable
        data class PeriodEnded(
            internal val title: String,
            internal val message: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }
}
