/*
 * Makes sure the stored auth state carries a device ID by filling a blank one from the repository
 * and caching the change. It then re-reads the state through token validation so the result
 * reflects the cache.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

/**
 * MASH自動ログインセットアップユースケース
 */
@Factory
class MsSetUpSignInUseCase(
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService,
) : TcUseCaseNoParam<MsAuthState>() {

    override suspend fun block(): MsAuthState {
        // 1. ログイン状態を取得
        val authState = authService.getAuthStateWithTokenValidation()

        // 2. デバイスIDを確保（認証状態のIDを優先、空ならリポジトリから取得）
        val deviceId = authState.deviceId.ifBlank { authRepository.getDeviceId() }
        // The IDs can differ only when the state's ID was blank and the repository returned
        // another value, so the cache is written only in that case.
        if (deviceId != authState.deviceId) {
            // 認証状態のデバイスIDと異なる場合、キャッシュを更新
            val resolvedState = authState.copyWith(deviceId = deviceId, installationId = authState.installationId)
            authRepository.cacheAuthState(resolvedState)
        }

        // 3. デバイスID確定後の最終状態を返却
        return authService.getAuthStateWithTokenValidation()
    }
}
