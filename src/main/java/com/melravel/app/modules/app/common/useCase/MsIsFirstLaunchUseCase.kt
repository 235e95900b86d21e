package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * 첫 실행 여부 조회 UseCase
 * - true: 첫 실행
 * - false: 첫 실행 아님
 */
@Factory
class MsIsFirstLaunchUseCase(
    private val commonRepository: MsCommonRepository,
) : TcUseCaseNoParam<Boolean>() {

    /**
     * This only reads the flag; MsUpdateFirstLaunchUseCase is what marks the first launch as done.
     */
    override suspend fun block(): Boolean {
        return commonRepository.isFirstLaunch()
    }
}
