package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.tab.guardContentsDetail
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        /**
         * A fresh uniqueKey per instance keeps two entries with identical fields unequal as data
         * classes.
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
             * The guard's result is either this entry, through currentConfig, or a Web.Contents
             * built by the url lambda from the resolved code; guardContentsDetail picks which.
             */
            override suspend fun guard(deepLink: String): HomeTabConfig =
                guardContentsDetail(
                    code = code,
                    notificationCode = notificationCode,
                    link = link,
                    hasBody = hasBody,
                    currentConfig = { this },
                    url = { resolvedCode, notificationCode, url ->
                        Web.Contents(resolvedCode, notificationCode, url)
                    },
                )
        }
    }
}
