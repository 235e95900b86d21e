package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    /**
     * FavoriteTab Navigation 의 Stack 정의.
     */
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        /**
         * 알림 상세보기 화면
         */
        @Serializable
        class NotificationDetail(
            val code: String,
            val contentCode: String,
            val categoryCode: String?,
            val link: String?,
            val hasBody: Boolean,
            val backgroundImageUrl: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        /**
         * 알림 페이지 Stack.
         */
        @Serializable
        data class Notifications(
            internal val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }
}
