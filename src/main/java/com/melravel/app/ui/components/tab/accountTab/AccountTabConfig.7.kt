package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * uniqueKey counts in data-class equality and defaults to a fresh key, so two details with
         * the same code differ unless the key is passed.
         */
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * The first lambda supplies this config unchanged; the second turns resolved values
             * into Web.Contents.
             */
            override suspend fun guard(deepLink: String): AccountTabConfig =
                guardContentsDetail(code, notificationCode, link, hasBody, { this }) { resolvedCode, resolvedNotification, url ->
                    Web.Contents(resolvedCode, resolvedNotification, url)
                }
        }
    }
}
