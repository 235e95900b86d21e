/*
 * Exposes the location-permission explanation state as a Boolean flow by forwarding to the
 * in-memory state holder.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation.MsLocationPermissionExplanationState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow

/**
 * 위치 권한 설명 상태 관찰 UseCase
 */
class ObserveLocationPermissionExplanationUseCase(
    private val state: MsLocationPermissionExplanationState,
) : TcUseCaseNoParamFlow<Boolean>() {
    /**
     * Returns the holder's flow as is, so collectors get exactly the values that observe emits.
     */
    override fun block(): Flow<Boolean> = state.observe()
}
