/*
 * Turns each change in the repository's auth-state stream into a fresh token-validated state from
 * the auth service, and drops consecutive results that are equal.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * 인증 상태 변화 구독 UseCase
 */
@Factory
class MsSubscribeAuthStateUseCase(
    private val authRepository: MsAuthRepository,
    private val authService: MsAuthService
) : TcUseCaseNoParamFlow<MsAuthState>() {

    /**
     * The upstream value is ignored, so every emitted state comes from
     * getAuthStateWithTokenValidation; distinctUntilChanged compares by equals, so an unchanged
     * state after revalidation is not re-emitted.
     */
    override fun block(): Flow<MsAuthState> {
        return authRepository.subscribeAuthState()
            .map {
                // Flow에서 상태 변화 감지시 토큰도 검증
                authService.getAuthStateWithTokenValidation()
            }
            .distinctUntilChanged()
    }
}
