/*
 * Reads the stored IntroStep from MsCommonRepository and returns it unchanged.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.local.IntroStep

import org.koin.core.annotation.Factory

@Factory
class GetIntroStepUseCase(
    private val commonRepository: MsCommonRepository
) : TcUseCaseNoParam<IntroStep>() {
    override suspend fun block(): IntroStep {
        return commonRepository.getIntroStep()
    }
}
