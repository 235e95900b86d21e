/*
 * Declares the serializable modal configurations of the daily gacha page as a sealed hierarchy of
 * guard configs: an error modal plus animation and result modals. Each variant's uniqueKey
 * defaults to TcConfig.generateUniqueKey(), so instances built without an explicit key take it
 * from that call.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * DailyGacha 페이지 설정
 */
@Serializable
sealed interface DailyGachaPageConfig : TcGuardConfig {

    /**
     * DailyGacha Modal 설정
     */
    @Serializable
    sealed interface Modal : DailyGachaPageConfig, TcGuardConfig.Modal {
        /**
         * Error modal carrying a title, an optional message and the TcErrorActionType.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, and leaves uniqueKey to its
             * default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /** 뽑기 애니메이션 모달 */
        @Serializable
        data class GachaAnimation(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /** 뽑기 결과 모달 */
        @Serializable
        data class GachaResult(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }

}
