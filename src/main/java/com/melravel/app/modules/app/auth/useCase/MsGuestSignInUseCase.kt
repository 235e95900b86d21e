/*
 * Turns the current session into a guest sign-in. It first restores the auth state through the
 * service, with token validation. If that state is already a guest, it is returned unchanged.
 * Otherwise the guest sign-in API is called with a device id, and the response becomes a guest
 * state with an empty access token and a fixed far-future expiry. The guest state is cached first,
 * then an unregistered-member account info.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MemberStatus
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.Rank
import com.melravel.app.modules.app.auth.entity.RankStatus
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.ui.common.menu.DefaultMenu
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each injection.
 */
@Factory
class MsGuestSignInUseCase(
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService,
) : TcUseCaseNoParam<MsAuthState.SignIn.Guest>() {
    override suspend fun block(): MsAuthState.SignIn.Guest {

        // 1. 현재 상태 복원
        val authState = authService.getAuthStateWithTokenValidation()

        // Only a restored Guest is returned as is; any other state leads to a new guest sign-in.
        if (authState is MsAuthState.SignIn.Guest) {
            return authState
        } else {

            // 2. 아직 제대로 된 상태가 아니거나 레포지토리에 상태가 없는 경우
            val deviceId = authState.deviceId.takeIf { it.isNotBlank() }
                ?: authRepository.getDeviceId()

            // Unlike deviceId, installationId has no fallback, so a blank value is passed on as
            // is.
            val installationId = authState.installationId

            // 3. API 호출하여
            // 비회원상태에 필요한 정보 (CustomerId, CardId, SecurityCode) 응답받기
            val guestState = createGuestSignInFromApi(
                deviceId = deviceId,
                installationId = installationId,
            )

            return guestState
        }

    }

    /**
     * API를 호출하여 임시 계정 정보 생성
     */
    private suspend fun createGuestSignInFromApi(
        deviceId: String,
        installationId: String
    ): MsAuthState.SignIn.Guest {
        // API 호출
        val response = authRepository.guestSignIn(deviceId)

        // MsAuthState.SignIn.Guest로 변환
        val guestState = MsAuthState.SignIn.Guest(
            deviceId = deviceId,
            installationId = installationId,
            customerId = response.customerId,
            userCode = response.cardId,
            securityCode = response.securityCode,
            accessToken = "",
            accessExpireDate = "2099-12-31T23:59:59Z"
        )

        // Guest 상태 저장
        authRepository.cacheAuthState(guestState)

        // 비회원 계정 정보 생성 및 저장
        val unregisteredAccountInfo = MsAccountInfo.Base(
            MemberStatus.UNREGISTERED_MEMBER,
            "",
            "",
            "",
            "",
            "",
            response.cardId,
            0,
            0,
            Rank(RankStatus.GUEST.value, ""),
            null,
            false,
            MsAccountInfo.defaultFeatureMenus,
            DefaultMenu.create(false)
        )
        // Cached after the auth state; if guestSignIn throws, neither is cached. The response
        // cardId appears both here and as the state's userCode.
        authRepository.cacheAccountInfo(unregisteredAccountInfo)

        // Returns the same instance that was passed to cacheAuthState.
        return guestState
    }
}
