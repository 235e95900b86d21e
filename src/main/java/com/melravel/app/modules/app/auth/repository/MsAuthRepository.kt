package com.melravel.app.modules.app.auth.repository

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsGuestSignInInfo
import com.melravel.app.modules.app.auth.response.MsUserInfoResponse
import kotlinx.coroutines.flow.Flow

/**
 * "Auth" 모듈의 데이터 작업을 정의하는 인터페이스
 */
interface MsAuthRepository {

    /**
     * Auth 상태의 변경 사항을 Flow로 구독한다.
     */
    fun subscribeAuthState(): Flow<MsAuthState>

    /**
     * Auth 상태 조회
     */
    suspend fun getAuthState(): MsAuthState

    /**
     * Auth 상태 업데이트
     */
    suspend fun cacheAuthState(authState: MsAuthState)

    /**
     * 사용자 정보를 업데이트한다.
     */
    suspend fun updateUser(
        deviceId: String,
        authenticatedToken: String,
        customerCardId: String
    ): MsUserInfoResponse

    /**
     * Account 정보를 업데이트 한다.
     */
    suspend fun updateAccountInfo(authState: MsAuthState.SignIn): MsAccountInfo

    /**
     * 게스트 로그인을 처리한다.
     */
    suspend fun guestSignIn(deviceId: String): MsGuestSignInInfo

    /**
     * 멤버 통합을 처리한다.
     */
    suspend fun mergeUser(
        deviceId: String,
        authenticatedToken: String,
        customerCardId: String,
        guestCardId: String,
        guestSecurityCode: String
    ): MsUserInfoResponse

    /**
     * 계정 정보를 Flow로 구독한다.
     */
    fun subscribeAccountInfo(): Flow<MsAccountInfo>

    /**
     * 캐시된 계정 정보를 조회한다.
     */
    suspend fun getCachedAccountInfo(): MsAccountInfo

    /**
     * 캐시된 계정 정보 업데이트
     */
    suspend fun cacheAccountInfo(accountInfo: MsAccountInfo)

    /**
     * Auth 로그아웃 처리를 수행한다.
     */
    suspend fun signOut()

    /**
     * 디바이스 ID 를 가져온다.
     */
    suspend fun getDeviceId(): String
}
