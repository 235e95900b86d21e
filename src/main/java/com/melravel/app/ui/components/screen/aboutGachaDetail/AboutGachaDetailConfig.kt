/*
 * Defines the serializable navigation destinations for the gacha about and detail flow, split into
 * stack screens and modal dialogs under one sealed root. Every destination carries a uniqueKey
 * that defaults to a newly generated value. Stack's companion hands out the root's serializer
 * typed for the navigation library's stack configs, and the error modal can be built straight from
 * an AppException.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface AboutGachaDetailConfig : TcGuardConfig {

    /**
     * Because uniqueKey is part of each data class's equality and its default is generated per
     * construction, two screens built with the same arguments compare unequal unless the key is
     * passed explicitly.
     */
    @Serializable
    sealed interface Stack : AboutGachaDetailConfig, TcGuardConfig.Stack {

        @Serializable
        data class AboutGacha(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack


        /**
         * 가챠 상세 화면 설정.
         * `code` 는 필수, `distributionCode` 는 선택값이며 지정하지 않으면 null.
         * guard 는 항상 자기 자신을 그대로 반환한다.
         */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            override suspend fun guard(deepLink: String): Stack = this
        }

        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * Every Web destination must supply url, and Default takes it directly from its
         * constructor.
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            val url: String

            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web
        }

        @Serializable
        data class Notifications(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        companion object {
            /**
             * The cast is not checked at runtime, and the serializer returned is the root sealed
             * one, so it covers every subtype of AboutGachaDetailConfig, Modal subtypes included.
             */
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> =
                AboutGachaDetailConfig.serializer() as KSerializer<TcGuardConfig.Stack>
        }
    }

    @Serializable
    sealed interface Modal : AboutGachaDetailConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, while uniqueKey falls back to a
             * freshly generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
