package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Every subtype must also be marked Serializable, because this sealed hierarchy is serialized by
 * its concrete class.
 */
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {
        @Serializable
        data object AddGuardDemo3Type : FavoriteTabConfig.Stack {
            override val deepLinkString: String = "addguarddemo3type/"

            /**
             * The deep link is ignored, so any link routed here opens this object without
             * redirecting.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig {
                return this
            }
        }

        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack

        @Serializable
        data class SearchShops(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack

        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack {
            // No guard: the destination itself is returned.
            override suspend fun guard(deepLink: String): FavoriteTabConfig.Stack {
                return this
            }
        }
    }
}
