/*
 * Serializable navigation configurations for the shop detail sheet's guard. The only modal is an
 * error dialog built from an AppException's title, message and action type.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ShopDetailSheetConfig : TcGuardConfig {
  @Serializable
  sealed interface Modal : ShopDetailSheetConfig, TcGuardConfig.Modal {
    @Serializable
    data class Error(
      internal val title: String,
      internal val message: String?,
      internal val type: TcErrorActionType,
      override val uniqueKey: String = TcConfig.generateUniqueKey()
    ) : Modal {
      /**
       * uniqueKey is not passed here, so it takes its default from TcConfig.generateUniqueKey() at
       * construction.
       */
      constructor(exception: AppException) : this(
        title = exception.title,
        message = exception.message,
        type = exception.type
      )
    }
  }
}
