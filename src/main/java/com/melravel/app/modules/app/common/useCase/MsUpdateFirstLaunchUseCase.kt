/*
 * Marks the first launch as finished by handing the write to the common repository; it takes no
 * parameters and returns nothing.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * 첫 실행 완료 표시 UseCase
 */
@Factory
class MsUpdateFirstLaunchUseCase(
    private val commonRepository: MsCommonRepository,
) : TcUseCaseNoParam<Unit>() {

    override suspend fun block() {
        // This repository call is the use case's whole effect, and any exception it throws leaves
        // block uncaught.
        commonRepository.setFirstLaunchCompleted()
    }
}
