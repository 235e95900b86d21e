package com.melravel.app.ui.components.guards

import com.melravel.app.modules.app.common.useCase.MsIsFirstLaunchUseCase
import com.melravel.libs.core.extensions.kotlin.toSafeBoolean
import com.melravel.libs.ui.navigation.guard.TcGuard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 첫 실행 상태를 확인하는 가드 클래스
 *
 * 애플리케이션이 가장 처음 실행되었는지 여부를 확인합니다.
 */
object FirstLaunchGuard : TcGuard, KoinComponent {

    /**
     * A failed use-case result or a null value counts as not the first launch, so check() returns
     * false.
     */
    private val getFirstLaunchUseCase: MsIsFirstLaunchUseCase by inject()

    /**
     * 현재 실행이 처음 실행인지 확인합니다.
     *
     * @return 처음 실행인 경우 true, 그렇지 않은 경우 false
     */
    override suspend fun check(): Boolean =
        getFirstLaunchUseCase(Unit).takeIf { it.isSuccess }?.getOrNull()?.toSafeBoolean() ?: false
}
