package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation.MsLocationPermissionExplanationState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

/**
 * 위치 서비스 권한 설명 화면 완료 시그널을 보내는 UseCase
 */
class CompleteLocationPermissionExplanationUseCase(
    private val state: MsLocationPermissionExplanationState
) : TcUseCaseNoParam<Unit>() {
    /**
     * Releases callers waiting in AwaitLocationPermissionExplanationUseCase, but only if both were
     * given the same state instance.
     */
    override suspend fun block() {
        state.complete()
    }
}
