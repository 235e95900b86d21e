package com.melravel.app.modules.app.common.dataSource.memory.splashState

import kotlinx.coroutines.flow.Flow

/**
 * 스플래시 이벤트의 상태를 제공해주는 인터페이스입니다.
 *
 */
interface MsSplashState {
    /**
     * 스플래시 완료를 설정합니다.
     *
     */
    suspend fun setCompleted()

    /**
     * 스플래시 완료 상태를 관찰합니다.
     *
     * @return 스플래시 완료 상태를 emit하는 flow
     */
    fun observeCompleted(): Flow<Boolean>
}
