/*
 * Declares the serializable navigation destinations for the brand top screen: a Top stack entry
 * and an Error modal, both guard configs. Each gets a freshly generated uniqueKey unless one is
 * given.
 */
package com.melravel.app.ui.components.screen.brandTop

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTopConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTopConfig, TcGuardConfig.Stack {

        @Serializable
        data class Top(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Stack

        companion object {
            // Exposes the stack serializer typed as the generic guard stack config.
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> {
                // The cast only holds for values that are BrandTopConfig.Stack subtypes, since the
                // sealed serializer knows no others.
                return serializer() as KSerializer<TcGuardConfig.Stack>
            }
        }

    }

    @Serializable
    sealed interface Modal : BrandTopConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey falls back to its
             * default, so each call yields a distinct key.
             */
            constructor(exception: AppException) : this(
                exception.title,
                exception.message,
                exception.type
            )
        }

    }

}
