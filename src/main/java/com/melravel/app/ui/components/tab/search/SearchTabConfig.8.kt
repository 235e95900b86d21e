package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        /**
         * The default uniqueKey is freshly generated for each instance, so two details with the
         * same code and distributionCode still compare unequal.
         */
        @Serializable
        data class CouponDetail(
            /**
            * 쿠폰 코드
            */
            internal val code: String,
            /**
            * 쿠폰 배포 코드
            */
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {

            /**
             * Members get this detail; others get the login modal, which is handed this config
             * rather than a copy of the coupon fields.
             */
            override suspend fun guard(deepLink: String): SearchTabConfig =
                guardMemberRequired({ this }, { SearchTabConfig.Modal.RequireLogin(this) })
        }

        @Serializable
        data class Coupons(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack {

            // Non-members are sent to the login modal instead of the coupon list.
            override suspend fun guard(deepLink: String): TcGuardConfig =
                if (AuthorizationGuard.checkMember()) this else SearchTabConfig.Modal.RequireLogin(this)
        }
    }

}
