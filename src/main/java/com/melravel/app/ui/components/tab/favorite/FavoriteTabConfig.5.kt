package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable so each config subtype can be written and read back polymorphically.
 */
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : FavoriteTabConfig,
        TcGuardConfig.Stack {

        // 나의 조각 : 상세
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            override suspend fun guard(deepLink: String): FavoriteTabConfig? {
                // guardContentsDetail picks the result: this entry unchanged, a Web.Contents entry
                // built from the resolved code, notification code and URL, or null, which is
                // returned as is.
                return guardContentsDetail(
                    code = code,
                    notificationCode = notificationCode,
                    link = link,
                    hasBody = hasBody,
                    toStack = { this },
                    toWebEntry = { resolvedCode, notificationCode, url ->
                        Web.Contents(resolvedCode, notificationCode, url)
                    },
                )
            }
        }
    }
}
