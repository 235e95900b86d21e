/*
 * Returns the current auth state through the service's validating read, so an expired member
 * session is signed out before the state reaches the caller.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

@Factory
class MsGetAuthStateUseCase(
    private val authService: MsAuthService,
) : TcUseCaseNoParam<MsAuthState>() {
    override suspend fun block(): MsAuthState {
        return authService.getAuthStateWithTokenValidation()
    }
}
