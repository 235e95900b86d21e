/*
 * Emits the signed-in state whenever the repository reports an auth change, re-reading it through
 * the service with token validation.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
class MsSubscribeSignInStateUseCase(
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService
) : TcUseCaseNoParamFlow<MsAuthState.SignIn>()
{
    /**
     * The repository's value is only a trigger and is discarded. Deduplicating before filtering
     * means SignIn, then another state, then an equal SignIn still emits twice.
     */
    override fun block(): Flow<MsAuthState.SignIn> = authRepository.subscribeAuthState()
        .map { authService.getAuthStateWithTokenValidation() }
        .distinctUntilChanged()
        .filterIsInstance<MsAuthState.SignIn>()
}
