/*
 * Signs the user out through the auth repository and then resets the intro step to UNDEFINED, so
 * the app treats the user as unauthenticated.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.local.IntroStep

import org.koin.core.annotation.Factory

/**
 * MASHサインアウトユースケース
 */
@Factory
class MsSignOutUseCase(
    private val authRepository: MsAuthRepository,
    private val commonRepository: MsCommonRepository,
) : TcUseCaseNoParam<Unit>() {

    override suspend fun block() {
        // This runs first, so if it throws, the intro step is left as it was.
        authRepository.signOut()
        // 未認証状態に戻すため、introStepをUNDEFINEDにリセット
        commonRepository.updateIntroStep(IntroStep.UNDEFINED)
    }
}
