/*
 * Defines the serializable navigation configs for the find-coordinate page. The only one shown is
 * an error modal that carries a title, an optional message and an error action type, built either
 * from explicit values or from an AppException.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Sealed, so every config for this page must be nested in this file.
 */
@Serializable
sealed interface FindCoordinatePageConfig : TcGuardConfig {
    /**
     * Modal configs implement both this page's config and TcGuardConfig.Modal.
     */
    @Serializable
    sealed interface Modal : FindCoordinatePageConfig, TcGuardConfig.Modal {

        /**
         * 에러 모달 네비게이션 처리
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies the title, message and type from the exception, and leaves uniqueKey to its
             * default, so each call takes a new key from TcConfig.generateUniqueKey().
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }

}
