/*
 * Declares the serializable navigation destinations for the favorite staff screen: one page and
 * one error modal, both guard configs. Each instance receives a generated uniqueKey by default.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import kotlinx.serialization.Serializable

/** 관심 강사 - Config */
@Serializable
sealed interface MyFavoriteStaffConfig : TcGuardConfig {
    //region <Page>
    @Serializable
    sealed interface Page : MyFavoriteStaffConfig, TcPageConfig {
        /**
         * The key is its only field, so each default construction gets a fresh key.
         */
        @Serializable data class Staff(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page
    }
    //endregion

    //region <Modal>
    @Serializable
    sealed interface Modal : MyFavoriteStaffConfig, TcGuardConfig.Modal {
        /**
         * Its fields are internal, so only this module reads them.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception and generates a new key.
             */
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }
    }
    //endregion
}
