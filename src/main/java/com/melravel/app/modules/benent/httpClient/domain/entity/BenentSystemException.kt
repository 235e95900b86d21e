/*
 * Exception for failed requests to the Benent server, built on TcSystemException; the companion
 * holds a fixed default exception and byCode, which builds one from an optional code.
 */
package com.melravel.app.modules.benent.httpClient.domain.entity

import com.melravel.app.modules.base.domain.entity.DefinedMessage
import com.melravel.libs.core.exception.TcSystemException

/**
 * ベネントサーバーとのリクエストにおける例外を表すクラス
 */
data class BenentSystemException(
    override val title: String,
    override val message: String?
) : TcSystemException(title, message) {

    companion object {
        internal const val DEFAULT_BENENT_ERROR_TITLE = "\u30b7\u30b9\u30c6\u30e0\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"

        internal val DEFAULT_BENENT_EXCEPTION = BenentSystemException(
            DefinedMessage.accessConcentration.title,
            DefinedMessage.accessConcentration.message
        )

        /**
         * Title is always DEFAULT_BENENT_ERROR_TITLE; byCode("E01") keeps "E01" as message, while
         * byCode(null) falls back to the accessConcentration message, not its title.
         */
        internal fun byCode(code: String?) = BenentSystemException(
            DEFAULT_BENENT_ERROR_TITLE,
            code ?: DEFAULT_BENENT_EXCEPTION.message
        )
    }
}
