package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dataSource.memory.splashState.MsSplashState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * 스플래시 완료 상태 관찰 UseCase
 *
 * 스플래시 완료 여부를 실시간으로 관찰
 *
 * @return Flow<Boolean> 스플래시 완료 상태 스트림
 */
@Factory
class MsObserveSplashCompletedUseCase(private val splashState: MsSplashState) :
    TcUseCaseNoParamFlow<Boolean>() {

    /**
     * This only hands back the state's flow; values arrive once the caller collects it.
     */
    override fun block(): Flow<Boolean> {
        return splashState.observeCompleted()
    }
}
