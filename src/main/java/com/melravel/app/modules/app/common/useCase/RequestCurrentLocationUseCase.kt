/*
 * Resolves the current location only once location permission is granted. If permission is not
 * granted after asking, or the repository has no location, the same permission exception is
 * thrown.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.TcLocationPermissionException
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class RequestCurrentLocationUseCase(
  private val requestPermissionUseCase: RequestPermissionUseCase,
  private val coreRepository: TcCoreRepository,
) : TcUseCaseNoParam<TcLocation>() {
  override suspend fun block(): TcLocation {
    // getOrThrow lets a failed permission request propagate rather than being read as a denial.
    val requestPermissionResult = requestPermissionUseCase(
      TcPermissionType.LOCATION
    ).getOrThrow()

    if (!requestPermissionResult.isGranted) {
      throw TcLocationPermissionException.default
    }

    return coreRepository.getLocation()?.let {
      TcLocation(it)
    } ?: throw TcLocationPermissionException.default
  }
}
