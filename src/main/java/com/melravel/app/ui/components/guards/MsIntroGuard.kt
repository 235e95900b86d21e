/*
 * Guard that never blocks navigation but, when invoked, returns the current intro step read
 * through an injected use case.
 */
package com.melravel.app.ui.components.guards

import com.melravel.app.modules.app.common.useCase.GetIntroStepUseCase
import com.melravel.libs.ui.navigation.guard.TcGuard
import com.melravel.local.IntroStep
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MsIntroGuard : TcGuard, KoinComponent {
    private val getIntroStepUseCase by inject<GetIntroStepUseCase>()

    override suspend fun check(): Boolean = true

    /**
     * A failed lookup falls back to IntroStep.UNDEFINED.
     */
    suspend operator fun invoke() = getIntroStepUseCase.invoke().getOrElse { IntroStep.UNDEFINED }
}
