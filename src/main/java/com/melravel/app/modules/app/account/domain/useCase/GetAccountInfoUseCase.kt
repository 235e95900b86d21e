/*
 * Resolves the current account info from an auth state that has been checked for a valid token,
 * and every branch leaves the repository's account-info cache holding the returned value. Members
 * get freshly updated info flagged as members, and their cached auth state is rewritten only when
 * syncing it with that info changes it. Guests and signed-out users reuse the previously cached
 * info with the member flag set to false.
 */
package com.melravel.app.modules.app.account.domain.useCase

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo.Companion.withIsMember
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class GetAccountInfoUseCase(
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService
) : TcUseCaseNoParam<MsAccountInfo>() {

    override suspend fun block(): MsAccountInfo {
        val authState = authService.getAuthStateWithTokenValidation()
        return when (authState) {
            is MsAuthState.SignIn.Member -> {
                val accountInfo = authRepository.updateAccountInfo(authState)
                // 계좌 정보로 동기화한 인증 상태가 기존과 다르면 인증 상태 캐시 갱신
                val syncedAuthState = MsAuthState.syncAuthStateWithAccountInfo(authState, accountInfo)
                if (syncedAuthState != authState) {
                    authRepository.cacheAuthState(syncedAuthState)
                }
                // The member flag is forced to true whatever the repository returned, and this
                // flagged copy is both cached and returned.
                val isMemberAccountInfo = accountInfo.withIsMember(true)
                authRepository.cacheAccountInfo(isMemberAccountInfo)
                isMemberAccountInfo
            }

            is MsAuthState.SignIn.Guest -> {
                // 게스트의 경우 기존 캐시된 계좌 정보에서 회원 여부만 업데이트
                val existingAccountInfo = authRepository.getCachedAccountInfo()
                // Nothing is fetched here, so a guest sees whatever account info was cached last,
                // with only the member flag cleared.
                val guestAccountInfo = existingAccountInfo.withIsMember(false)
                authRepository.cacheAccountInfo(guestAccountInfo)
                guestAccountInfo
            }

            is MsAuthState.SignOut -> {
                // 로그아웃 상태에서도 기존 캐시된 계좌 정보에서 회원 여부만 업데이트
                val existingAccountInfo = authRepository.getCachedAccountInfo()
                val signOutAccountInfo = existingAccountInfo.withIsMember(false)
                authRepository.cacheAccountInfo(signOutAccountInfo)
                signOutAccountInfo
            }
        }
    }
}
