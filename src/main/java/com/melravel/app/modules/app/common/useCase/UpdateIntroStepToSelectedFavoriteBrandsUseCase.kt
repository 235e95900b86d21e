/*
 * Sets the stored intro step to SELECTED_FAVORITE_BRANDS through the common repository. It always
 * writes that one step and never reads the current step.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.local.IntroStep
import org.koin.core.annotation.Factory

@Factory
class UpdateIntroStepToSelectedFavoriteBrandsUseCase(
  private val commonRepository: MsCommonRepository
) : TcUseCaseNoParam<Unit>() {
  override suspend fun block() {
    commonRepository.updateIntroStep(
      step = IntroStep.SELECTED_FAVORITE_BRANDS
    )
  }
}
