package com.melravel.app.ui.components.tab.search

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    // region: - Modal ------------------------------------------------------------------------------
    @Serializable
    sealed interface Modal : SearchTabConfig, TcGuardConfig.Modal {

        /**
         * uniqueKey defaults to a freshly generated value, so two configs with the same
         * destination are not equal as data classes.
         */
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
    // endregion

    // region: - Stack -----------------------------------------------------------------------------
    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        /**
         * 뽑기 상품 상세 화면
         *
         * @property code 뽑기 상품 코드 값 : 상세 화면으로 이동할 때 필요한 정보 입니다.
         */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * The deep link is ignored and this same config is returned, so the gacha detail
             * screen opens without a login check.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }
    }
    // endregion
}
