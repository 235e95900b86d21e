/*
 * Fills the member sign-in use case contract without signing anyone in: every call throws an
 * AppException, because member login runs through the WebView flow.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * 会員ログインユースケース（MASH特有）
 *
 * 注意: MASHのログインは常にWebView経由で行われます。
 */
@Factory
class MsMemberSignInUseCase():
    TcUseCase<MsMemberSignInUseCase.Param, MsAuthState.SignIn.Member?>() {

    data class Param(
        val userCode: String,
        val authenticationKey: String
    ) : TcParameter

    /**
     * Callers must handle AppException here, since no Member and no null is ever returned.
     */
    @Throws(AppException::class)
    override suspend fun block(param: Param): MsAuthState.SignIn.Member? {
        // MASHではログインは常にWebView経由で行うため、
        // このユースケースは直接使用されない想定。
        throw AppException(
            title = "Unsupported",
            message = "MASHのログインはWebView連携で実行します"
        )
    }
}
