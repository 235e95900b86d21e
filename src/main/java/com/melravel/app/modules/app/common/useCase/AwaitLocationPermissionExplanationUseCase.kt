/*
 * Suspends the caller until the MsLocationPermissionExplanationState is completed;
 * CompleteLocationPermissionExplanationUseCase calls complete() on a state of this type.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation.MsLocationPermissionExplanationState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

/**
 * 위치 서비스 권한 설명 화면이 완료될때까지 대기하는 UseCase
 */
class AwaitLocationPermissionExplanationUseCase(
    private val state: MsLocationPermissionExplanationState
) : TcUseCaseNoParam<Unit>() {
    /**
     * The wait is tied to the injected state object, so both use cases need the same instance.
     */
    override suspend fun block() {
        state.await()
    }
}
