/*
 * Records in the core repository that the location permission explanation was shown, the state
 * RequestPermissionUseCase checks before waiting on it.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class SetLocationPermissionExplanationShownUseCase(
  private val coreRepository: TcCoreRepository,
) : TcUseCaseNoParam<Unit>() {
  override suspend fun block() {
    coreRepository.shownPermissionExplanation(TcPermissionType.LOCATION)
  }
}
