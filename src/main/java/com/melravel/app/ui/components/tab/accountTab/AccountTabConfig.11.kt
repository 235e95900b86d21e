package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * uniqueKey defaults to a fresh key and takes part in data class equality, so two Gacha
         * configs with the same page are unequal unless the key is copied.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // Members only; everyone else is sent to the login modal.
            override suspend fun guard(
                deepLink: String,
            ): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    // The refused config is passed into the modal, which thus holds the
                    // destination the user was denied.
                    Modal.RequireLogin(this)
                }
            }
        }


        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // Members only; everyone else is sent to the login modal.
            override suspend fun guard(
                deepLink: String,
            ): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    Modal.RequireLogin(this)
                }
            }
        }

    }
}
