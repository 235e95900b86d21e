/*
 * Requests location permission and returns the device's current location as a TcLocation. The
 * permission request always runs first, and the repository is asked for a location only when
 * permission is granted.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.TcLocationPermissionException
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.service.TcCoreService
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

@Factory
class RequestLocationPermissionUseCase(
    private val coreService: TcCoreService,
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParam<TcLocation>() {

    @Throws(TcLocationPermissionException::class)
    override suspend fun block(): TcLocation {
        val permissionStatus = coreService.requestPermission(TcPermissionType.LOCATION)
        // Both a denied permission and a null location from the repository throw
        // TcLocationPermissionException.default, so the exception alone does not tell the two
        // cases apart.
        if (!permissionStatus.isGranted) throw TcLocationPermissionException.`default`
        return coreRepository.getLocation()?.let { TcLocation(it) }
            ?: throw TcLocationPermissionException.`default`
    }
}
