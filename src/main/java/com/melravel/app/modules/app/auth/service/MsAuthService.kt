/*
 * Reads the cached auth state and, for a signed-in member, checks the access-token expiry. An
 * expired or unreadable expiry forces a sign-out and the re-read state is returned instead. The
 * typed accessors cast that result: getAuthState throws AuthorizationException on a type mismatch,
 * while getAuthStateSafe returns null on a mismatch or any exception. The same state also supplies
 * device and user codes through TcAuthService.
 */
package com.melravel.app.modules.app.auth.service

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsSignOutReason
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils

import org.koin.core.annotation.Factory

@Factory
class MsAuthService(
    private val authRepository: MsAuthRepository,
) : TcAuthService {
    internal suspend inline fun <reified State : MsAuthState> getAuthState(): State {
        val state = getAuthStateWithTokenValidation()
        return state as? State ?: throw AuthorizationException()
    }

    /**
     * Ids are read only after signOut, then copied into a SignOut state with reason
     * FORCED_SIGN_OUT and cached through the repository.
     */
    internal suspend fun forcedSignOut() {
        authRepository.signOut()

        val newState = authRepository.getAuthState()
        val signOutState = MsAuthState.SignOut(
            reason = MsSignOutReason.FORCED_SIGN_OUT,
            installationId = newState.installationId,
            deviceId = newState.deviceId,
        )

        authRepository.cacheAuthState(signOutState)
    }

    internal suspend inline fun <reified State : MsAuthState> getAuthStateSafe(): State? {
        return try {
            getAuthStateWithTokenValidation() as? State
        } catch (e: Exception) {
            null
        }
    }

    internal suspend fun getAuthStateWithTokenValidation(): MsAuthState {
        val state = authRepository.getAuthState()

        // Only a SignIn.Member carries an expiry to check, so every other state is returned
        // unchanged.
        val signIn = state as? MsAuthState.SignIn.Member
            ?: return state

        val isValid = isTokenValid(
            signIn.accessExpireDate
        )

        if (isValid) return state

        forcedSignOut()

        // The state is re-read from the repository after the forced sign-out rather than built
        // here.
        return authRepository.getAuthState()
    }

    /**
     * A null result from isFutureIsoInstantOrNull counts as expired, just like a past instant.
     */
    private fun isTokenValid(expirationDateString: String): Boolean {
        return TcDateTimeUtils
            .isFutureIsoInstantOrNull(expirationDateString) ?: false
    }

    override suspend fun getTcUserAuthInfo(): TcUserAuthInfoDto {
        return when (val authState = getAuthState<MsAuthState>()) {
            is MsAuthState.SignIn -> {
                TcUserAuthInfoDto(
                    deviceId = authState.deviceId,
                    userCode = authState.userCode,
                )
            }

            is MsAuthState.SignOut -> {
                // A signed-out state puts its deviceId in both fields.
                TcUserAuthInfoDto(
                    deviceId = authState.deviceId,
                    userCode = authState.deviceId,
                )
            }

        }
    }


}
