package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.dataSource.memory.splashState.MsSplashState
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

/**
 * 스플래시 완료 상태 설정 UseCase
 *
 * 스플래시 화면 완료 시 상태 업데이트
 */
@Factory
class MsSetSplashCompletedUseCase(private val splashState: MsSplashState) : TcUseCaseNoParam<Unit>() {

    /**
     * This writes the completion that MsObserveSplashCompletedUseCase reads through MsSplashState.
     */
    override suspend fun block() {
        splashState.setCompleted()
    }
}
