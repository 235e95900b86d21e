/*
 * Fetches the installation id from the log service and returns it as given, null or blank
 * included. When the id is non-blank and differs from the one in the cached auth state, a copy of
 * that state carrying the new id is cached in its place.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class ZalvinixGetInstallationIdUseCase(
    private val zalvinixLogService: ZalvinixLogService,
    private val authRepository: MsAuthRepository
) : TcUseCaseNoParam<String?>() {

    // Returns the log service's installation id and keeps the cached auth state in sync with it.
    override suspend fun block() = zalvinixLogService.getInstallationId().also { installationId ->
        if (installationId.isNullOrBlank()) return@also
        // Reached only with a non-blank id, so a missing id never overwrites the cached one.
        val authState = authRepository.getAuthState()
        // Equal ids mean the cache already matches, so nothing is written.
        if (authState.installationId == installationId) return@also
        // The when yields the value that is cached, so it must cover every auth state variant.
        authRepository.cacheAuthState(
            authState = when (authState) {
                is MsAuthState.SignIn.Member -> authState.copy(installationId = installationId)
                is MsAuthState.SignIn.Guest -> authState.copy(installationId = installationId)
                is MsAuthState.SignOut -> authState.copy(installationId = installationId)
            }
        )
    }
}
