package com.melravel.app.ui.components.tab.home

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    /**
     * By default each nested object is encoded under its fully qualified class name. Renaming or
     * moving one means previously serialized stacks can no longer be decoded.
     */
    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        // ── 탭 루트 ──────────────────────────────────────────────────────────

        @Serializable
        data object Home : Stack, TcStackConfig.Top {
            /**
             * The prefix is unused here and in the other overrides, so each destination maps to
             * one fixed link.
             */
            override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.HOME

            override suspend fun guardResolver(
                id: String,
                title: Int,
            ): TcGuardConfig? {
                return super.guardResolver(id, title)
            }

            override fun getDeepLinkString(): String {
                // The qualified call makes Home use the Top supertype's implementation rather than
                // another inherited one.
                return super<Top>.getDeepLinkString()
            }
        }

        // ── WebView 서브 타입 베이스 ──────────────────────────────────────────

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {

            /**
             * Default keeps the inherited deep link; only Contents and Notification supply their
             * own.
             */
            @Serializable
            data object Default : Web

            @Serializable
            data object Contents : Web {
                override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.CONTENTS_DETAIL
            }

            @Serializable
            data object Notification : Web {
                override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.NOTIFICATION_DETAIL
            }
        }

        // ── Brand ─────────────────────────────────────────────────────────────

        @Serializable
        data object Brand : Stack {
            override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.BRAND
        }

        @Serializable
        data object BrandTopics : Stack {
            override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.BRAND_TOPICS
        }

        // ── Gacha ─────────────────────────────────────────────────────────────

        @Serializable
        data object Gacha : Stack {
            override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.GACHA
        }

        // ── Product ───────────────────────────────────────────────────────────

        @Serializable
        data object ProductSearch : Stack {
            override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.PRODUCT_SEARCH
        }

        @Serializable
        data object Search : Stack {
            override fun toDeepLink(deepLinkPrefix: String) = AppDeepLink.SEARCH
        }

        // ── Sub Screens ───────────────────────────────────────────────────────

        @Serializable
        data class CheckedItemsList(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * Decoding always yields a HomeTabConfig.Stack. Encoding works only for members of this
         * hierarchy, even though the declared type is wider.
         */
        companion object {
            // The generated sealed serializer is exposed under the guard library's stack type.
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> = serializer() as KSerializer<TcGuardConfig.Stack>
        }
    }
}
