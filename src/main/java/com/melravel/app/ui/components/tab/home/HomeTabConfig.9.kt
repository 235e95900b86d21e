package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig: TcGuardConfig {
    sealed interface Modal : HomeTabConfig, TcGuardConfig.Modal {
        // 로그인이 필요한지 유저에게 물어보는 컨펌 Dialog
        @Serializable
        data class RequireLogin(
            val targetConfig: TcConfig,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
            override val isDismissWithOutsideTouch: Boolean = false,
            override val isDismissWithBackKey: Boolean = true,
        ): Modal {
            companion object {
                val direction = DeepLinkDirection.OVERLAY
            }
        }

        sealed class PickerTarget : Modal {
            @Serializable
            data class LevelA(
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ): PickerTarget()

            /**
             * LevelB sets outside-touch dismissal to true, while LevelA keeps the default.
             */
            @Serializable
            data class LevelB(
                override val isDismissWithOutsideTouch: Boolean = true,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ): PickerTarget()
        }
    }

    @Serializable
    sealed interface Stack: HomeTabConfig, TcGuardConfig.Stack {
        /**
         * uniqueKey defaults to a value generated per instance. As a data-class property, it takes
         * part in equals and hashCode.
         */
        @Serializable
        data class Home(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): TcStackConfig.Top, Stack {

        }

        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack {
            // Members may open the gacha page; everyone else is asked to log in first.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // Membership is checked on every guard call, not stored in the config.
                return if (AuthorizationGuard.checkMember()) {
                    // Members pass through with this config unchanged.
                    this
                } else {
                    // Non-members get the login confirm dialog instead. It carries this config,
                    // including initialPageKey, as its target.
                    Modal.RequireLogin(this)
                }
            }
        }

        @Serializable
        data class Test1(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack {

        }

        @Serializable
        data class Root3(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): TcStackConfig.Top, Stack {

        }

    }

}
