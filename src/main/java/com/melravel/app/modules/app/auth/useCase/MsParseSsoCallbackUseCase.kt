/*
 * Splits an SSO completion URL into a user code and an authentication key. It throws
 * IllegalStateException through error() when the prefix or either part is missing.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.constants.MsAuthConstants
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * SSO 콜백 URL에서 userCode, authenticationKey 추출 UseCase
 *
 * URL: {SSO_AUTH_COMPLETE_URL_PREFIX}{userCode}_{authenticationKey}
 */
@Factory
class MsParseSsoCallbackUseCase : TcUseCase<MsParseSsoCallbackUseCase.Param, MsParseSsoCallbackUseCase.Result>() {

    data class Param(
        val url: String,
    ) : TcParameter

    data class Result(
        val userCode: String,
        val authenticationKey: String,
    )

    override suspend fun block(param: Param): Result {
        val prefix = MsAuthConstants.SSO_AUTH_COMPLETE_URL_PREFIX
        /**
         * A URL with a different prefix fails here, and so does a URL that is the prefix alone or
         * the prefix followed only by whitespace.
         */
        val query = param.url.takeIf { it.startsWith(prefix) }
            ?.removePrefix(prefix)
            ?.takeIf { it.isNotBlank() }
            ?: error("Invalid SSO auth complete URL format")

        /**
         * limit = 2 splits at the first underscore only, so "abc_key_x" gives userCode "abc" and
         * key "key_x". "abc_" and "_key" fail the blank check, and a query with no underscore
         * yields one part and fails.
         */
        val (userCode, authenticationKey) = query
            .split("_", limit = 2)
            .takeIf { it.size == 2 && it.none(String::isBlank) }
            ?: error("Invalid SSO auth ID format, expected: userCode_authKey")

        return Result(userCode, authenticationKey)
    }
}
