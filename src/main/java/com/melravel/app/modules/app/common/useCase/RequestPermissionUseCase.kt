/*
 * Returns the status for a permission type and prompts only when it is not already granted. For
 * location, if the explanation is not yet recorded as shown, it waits for the explanation use case
 * before the platform request. Other types go straight to the request.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.service.TcCoreService
import com.melravel.libs.core.useCase.base.UseCase

class RequestPermissionUseCase(
  private val coreRepository: TcCoreRepository,
  private val tcCoreService: TcCoreService,
  private val awaitLocationPermissionExplanationUseCase: AwaitLocationPermissionExplanationUseCase

) : UseCase<TcPermissionType, TcPermissionStatus>() {
  override suspend fun block(
    param: TcPermissionType,
  ): TcPermissionStatus {
    val currentPermission = coreRepository.getCurrentPermissionStatus(
      type = param
    )

    // A granted status is returned as is, with no prompt and no explanation.
    if (currentPermission.isGranted) {
      return currentPermission
    }

    if (param == TcPermissionType.LOCATION) {
      val isShownLocationExplanation = coreRepository.isPermissionExplanationShown(
        type = TcPermissionType.LOCATION,
      )

      if (isShownLocationExplanation.not()) {
        // If the explanation fails, getOrThrow ends the call before any permission request is
        // made.
        awaitLocationPermissionExplanationUseCase().getOrThrow()
      }
    }

    return tcCoreService.requestPermission(param)
  }
}
