package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

// 탭별 화면 stack은 탭 전용 base interface의 하위에 정의합니다.
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        @Serializable
        data class CoordinateDetail(
            internal val coordinateCode: String,
            internal val uniqueCoordinateTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : FavoriteTabConfig.Stack {

            /**
             * The guard ignores deepLink and always returns this same config, so opening this
             * screen is never redirected to another entry.
             */
            override suspend fun guard(deepLink: String): FavoriteTabConfig.Stack {
                return this
            }

        }

    }

}
