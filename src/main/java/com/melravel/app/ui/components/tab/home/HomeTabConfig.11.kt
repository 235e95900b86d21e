package com.melravel.app.ui.components.tab.home

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Every level is Serializable so kotlinx.serialization can encode the sealed hierarchy
 * polymorphically.
 */
@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {
        /**
         * Each instance gets a freshly generated uniqueKey by default, so two configs with
         * identical fields still compare unequal as data classes.
         */
        @Serializable
        data class NotificationDetail(
            internal val code: String,
            internal val contentCode: String,
            internal val categoryCode: String?,
            internal val link: String?,
            internal val hasBody: Boolean,
            internal val backgroundImageUrl: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }
}
