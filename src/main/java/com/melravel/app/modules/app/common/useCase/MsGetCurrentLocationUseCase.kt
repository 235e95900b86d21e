package com.melravel.app.modules.app.common.useCase

import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * 소비자 위치 조회 UseCase (패턴1: TcUseCaseNoParam 상속, 매개변수 없는 읽기)
 *
 * 저장된 위치 정보를 조회합니다.
 * 코어의 TcCoreRepository.getLocation()을 위임 호출합니다.
 */
@Factory
class MsGetCurrentLocationUseCase(
    private val coreRepository: TcCoreRepository,
) : TcUseCaseNoParam<TcLocationDto?>() {

    /**
     * The stored location is returned as the repository gives it, with no refresh or conversion
     * here.
     */
    override suspend fun block(): TcLocationDto? {
        return coreRepository.getLocation()
    }
}
