package com.melravel.libs.core.exception

import com.melravel.libs.core.constants.TcErrorActionType

/**
 * システム発生エラー
 */
open class TcSystemException(
    override val title: String,
    override val message: String? = null,
    override val cause: Throwable? = null,
    override val type: TcErrorActionType = TcErrorActionType.NONE
) : AppException(title, type, message, cause){

}
