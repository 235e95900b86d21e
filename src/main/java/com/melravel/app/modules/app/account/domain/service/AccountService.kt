/*
 * Wraps the auth repository so that a signed-in auth state is turned into account info through the
 * repository's updateAccountInfo call.
 */
package com.melravel.app.modules.app.account.domain.service

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.DefaultAuthRepository

class AccountService(
    private val authRepository: DefaultAuthRepository
) {

    internal suspend fun getAccountInfo(
        authState: MsAuthState.SignIn
    ): MsAccountInfo {
        return authRepository.updateAccountInfo(authState)
    }
}
