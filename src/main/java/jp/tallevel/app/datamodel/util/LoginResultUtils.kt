/*
 * Maps the app's Login and optional login parameters into the shared LoginResult, converting each
 * SSO entry with toMGReSso.
 */
package jp.tallevel.app.datamodel.util

import jp.tallevel.app.api.repository.LoginApi
import jp.tallevel.app.datamodel.Login
import jp.tallevel.datamodel.LoginResult

object LoginResultUtils {

    fun toLoginResult(login: Login, param: LoginApi.LoginParameters?): LoginResult {
        val loginInfo: LoginResult.Login = login.run {
            LoginResult.Login(
                authorization = authorization,
                account = account,
                newUser = newUser,
                sso = sso.map { it.toMGReSso() },
            )
        }
        // A null param, or a null field on it, becomes an empty string for loginId or accessToken.
        return LoginResult(
            login = loginInfo,
            param = LoginResult.LoginParam(
                loginId = param?.loginId ?: "",
                accessToken = param?.accessToken ?: "",
            ),
        )
    }
}
