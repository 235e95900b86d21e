package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack :
        SearchTabConfig,
        TcGuardConfig.Stack {
        /**
         * uniqueKey is part of data-class equality, so configs with equal codes compare equal only
         * when their keys also match.
         */
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // Resolves to this detail screen or to a web contents screen for the resolved link.
            override suspend fun guard(deepLink: String): SearchTabConfig =
                guardContentsDetail(
                    code, notificationCode, link, hasBody,
                    { this },
                    { resolvedCode, resolvedNotificationCode, url ->
                        Web.Contents(resolvedCode, resolvedNotificationCode, url)
                    },
                )
        }
    }
}
