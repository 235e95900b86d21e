/*
 * Declares the serializable configs for the sheet. The only modal config is Error, which holds a
 * title, an optional message, an action type and a unique key. Error can also be built directly
 * from an AppException.
 */
package com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 對象：PrefecturesMultiSelectSheetComponent 設定檔
 */
@Serializable
sealed interface PrefecturesMultiSelectSheetConfig : TcGuardConfig {

    /**
     * 說明：模態彈窗設定
     */
    @Serializable
    sealed interface Modal : PrefecturesMultiSelectSheetConfig, TcGuardConfig.Modal {

        /**
         * 對象：組件層級錯誤通知
         *
         * 次要建構子從 AppException 抽取欄位。
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {

            /**
             * Copies title, message and type from the exception and leaves uniqueKey to its
             * default. The key therefore comes from TcConfig.generateUniqueKey, evaluated anew at
             * each construction, and not from the exception.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
