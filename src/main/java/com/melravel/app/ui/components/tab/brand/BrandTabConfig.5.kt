package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        // Contents detail screen; the guard resolves it to web contents when needed.
        @Serializable
        data class ContentsDetail(
            internal val code: String,
            internal val notificationCode: String? = null,
            internal val link: String?,
            internal val hasBody: Boolean,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            override suspend fun guard(deepLink: String): BrandTabConfig? {
                // The helper picks the destination: the first lambda keeps this config unchanged,
                // the second builds web contents from the resolved code, notification code and URL
                // instead of this config's own fields.
                return guardContentsDetail(
                    code,
                    notificationCode,
                    link,
                    hasBody,
                    { this@ContentsDetail },
                    { resolvedCode, resolvedNotificationCode, url ->
                        Stack.Web.Contents(resolvedCode, resolvedNotificationCode, url)
                    },
                )
            }
        }
    }
}
