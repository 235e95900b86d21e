/*
 * Navigation guard that keeps TcGuard's default check and, as its effect, logs the opened content
 * link with its code through a use case injected by Koin.
 */
package com.melravel.app.ui.components.guards

import com.melravel.libs.contents.parameter.LogOpenedLinkParams
import com.melravel.libs.contents.useCase.LogOpenedLinkUseCase
import com.melravel.libs.ui.navigation.guard.TcGuard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MsContentsTrackingGuard(
    private val code: String,
    private val link: String?
) : TcGuard, KoinComponent {

    /**
     * Adds no condition of its own, so the pass result is whatever TcGuard's default check
     * returns.
     */
    override suspend fun check(): Boolean = super.check()

    private val trackContentsLinkOpenUseCase: LogOpenedLinkUseCase by inject()

    /**
     * 링크 열람 로그를 남기며, 결과와 예외는 무시합니다.
     */
    override suspend fun effect() {
        runCatching {
            trackContentsLinkOpenUseCase.invoke(
                LogOpenedLinkParams(code, link.orEmpty())
            )
        }
    }
}
