/*
 * Serializable navigation configs for this screen's guarded modal slot, where the one modal is an
 * error dialog carrying a title and an optional message.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface InitialFavoriteBrandConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : InitialFavoriteBrandConfig, TcGuardConfig.Modal {
        @Serializable
        sealed interface Error : Modal {
            val title: String
            /**
             * May be null; ModalChild hands it on unchanged as the dialog's message.
             */
            val message: String?

            @Serializable
            data class Default(
                override val title: String,
                override val message: String?,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Error
        }
    }
}
