package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    // --- stack ---
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        // Coupon screen; only members may open it, others are sent to the login modal.
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            override suspend fun guard(deepLink: String): FavoriteTabConfig {
                // Both branches keep this instance, so the modal receives the original code,
                // distributionCode and uniqueKey.
                return guardMemberRequired(
                    onProceed = { this },
                    onDenied = { Modal.RequireLogin(this) },
                )
            }
        }
    }
}
