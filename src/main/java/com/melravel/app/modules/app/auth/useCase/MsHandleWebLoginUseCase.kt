/*
 * Turns a raw web login string into a signed-in member state. The string is parsed first. The
 * cached auth state then supplies the device id and decides whether a guest account is merged or
 * the user record is updated. Any failure while getting the account item is wrapped as an
 * account-info failure. The new member state and account info are cached before the member is
 * returned.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.exception.MsWebLoginException
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.response.MsUserInfoItem
import com.melravel.app.modules.app.auth.response.MsUserInfoResponse
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import org.koin.core.annotation.Factory

/**
 * 웹 로그인 데이터로 회원 로그인 처리
 */
@Factory
class MsHandleWebLoginUseCase(
    private val authRepository: MsAuthRepository
) : TcUseCase<MsHandleWebLoginUseCase.Param, MsAuthState.SignIn.Member>() {

    companion object {
        /**
         * Compared against the exception message, not a separate code field, to detect a guest
         * account that was already merged.
         */
        private const val ERROR_CODE_ALREADY_MERGED = "MS02004"
    }

    override suspend fun block(param: Param): MsAuthState.SignIn.Member {
        // Parsing runs before any repository call, so malformed input fails without touching
        // stored state.
        val (loginId, secret, expiresAt) = parseLoginData(param.rawData)

        val authState = authRepository.getAuthState()
        // The repository's device id is used only when the cached state holds a blank one.
        val deviceId = authState.deviceId.ifBlank {
            authRepository.getDeviceId()
        }

        // This outer catch also wraps InvalidData thrown by requireItem, so callers see
        // AccountInfoFailed for an empty or error response.
        val item = try {
            when (authState) {
                is MsAuthState.SignIn.Guest -> {
                    try {
                        authRepository.mergeUser(
                            deviceId,
                            secret,
                            loginId,
                            authState.userCode,
                            authState.securityCode,
                        ).requireItem()
                    } catch (e: TcSystemException) {
                        // 이미 병합된 계정이면 정보 갱신으로 대체
                        if (e.message == ERROR_CODE_ALREADY_MERGED) {
                            authRepository.updateUser(
                                deviceId,
                                secret,
                                loginId,
                            ).requireItem()
                        } else {
                            // Other system errors are rethrown here and then wrapped by the outer
                            // catch.
                            throw e
                        }
                    }
                }

                is MsAuthState.SignIn.Member,
                is MsAuthState.SignOut -> {
                    authRepository.updateUser(
                        deviceId,
                        secret,
                        loginId,
                    ).requireItem()
                }
            }
        } catch (e: Exception) {
            throw MsWebLoginException.AccountInfoFailed(e)
        }

        val info = MsAccountInfo.from(item, true)
        // A blank card id from the account info falls back to the login id.
        val cardIdResolved = info.cardId.ifBlank { loginId }

        return MsAuthState.SignIn.Member(
            deviceId,
            authState.installationId,
            "",
            cardIdResolved,
            secret,
            expiresAt
        ).also { member ->
            authRepository.cacheAuthState(member)
            authRepository.cacheAccountInfo(info)
        }
    }

    private fun parseLoginData(rawData: String?): Triple<String, String, String> {
        val trimmed = rawData?.trim().orEmpty()
        // With limit 2, only the first bar splits: "a|b|c" gives login id "a" and secret "b|c".
        val parts = trimmed.split("|", limit = 2)

        if (parts.size < 2) throw MsWebLoginException.InvalidData()

        val loginId = parts[0].trim()
        val secret = parts[1].trim()
        // The expiry does not come from the input; it is always about ten years (3650 days) from
        // now.
        val expiresAt = TcDateTimeUtils.nowPlusDaysIsoString(3650)

        if (loginId.isEmpty() || secret.isEmpty()) throw MsWebLoginException.InvalidData()

        return Triple(loginId, secret, expiresAt)
    }

    /**
     * @param rawData 로그인 문자열 (loginId|secret)
     */
    data class Param(
        val rawData: String?
    ) : TcParameter
}

/**
 * A null code or "0" counts as success. Any other code, or a missing item, throws InvalidData.
 */
private fun MsUserInfoResponse.requireItem(): MsUserInfoItem {
    if (code != null && code != "0") throw MsWebLoginException.InvalidData()
    return item ?: throw MsWebLoginException.InvalidData()
}
