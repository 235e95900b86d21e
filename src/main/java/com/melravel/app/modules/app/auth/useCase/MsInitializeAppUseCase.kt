/*
 * Gathers the device ID, a token-validated auth state, the notification permission status and the
 * location. It reports them to the notification backend, then caches and returns the auth state
 * stamped with the current device ID. The backend call reads the device ID from the earlier auth
 * state as the old one, so it has to run before that state is replaced.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.util.platform.TcPlatform
import com.melravel.libs.notification.repository.TcNotificationRepository

import org.koin.core.annotation.Factory

/**
 * Application initialization use case
 */
@Factory
class MsInitializeAppUseCase(
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService,
    private val coreRepository: TcCoreRepository,
    private val notificationRepository: TcNotificationRepository
) : TcUseCaseNoParam<MsAuthState>() {

    override suspend fun block(): MsAuthState {

        val deviceId = authRepository.getDeviceId()
        var authState = authService.getAuthStateWithTokenValidation()
        val notificationPermission = coreRepository.getCurrentPermissionStatus(TcPermissionType.NOTIFICATION)
        val location = coreRepository.getLocation()

        // 未ログイン時、またはユーザーコードが空の場合はデバイスIDを使用
        val memberCode = when (authState) {
            is MsAuthState.SignIn -> authState.userCode.ifEmpty { deviceId }
            is MsAuthState.SignOut -> deviceId
        }

        // oldDeviceId comes from authState before it is replaced below, so the backend sees both
        // the previous and the current ID; moving the copy above this call would send the new ID
        // twice.
        notificationRepository.sendDeviceInfo(
            deviceId = deviceId,
            oldDeviceId = authState.deviceId,
            userCode = memberCode,
            hasNotificationPermission = notificationPermission.isGranted,
            deviceType = TcPlatform.os,
            location = location,
        )

        // installationId is taken from the same state, so the only value expected to change in the
        // cached copy is deviceId.
        authState = authState.copyWith(deviceId = deviceId, installationId = authState.installationId)
        authRepository.cacheAuthState(authState)

        return authState
    }
}
