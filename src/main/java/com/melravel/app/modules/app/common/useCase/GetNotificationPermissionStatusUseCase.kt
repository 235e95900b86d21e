/*
 * Reports whether notification permission is currently granted by reducing the repository's status
 * for NOTIFICATION to its isGranted flag.
 */
package com.melravel.app.modules.app.common.useCase

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

import org.koin.core.annotation.Factory

@Factory
class GetNotificationPermissionStatusUseCase(
    private val coreRepository: TcCoreRepository
) : TcUseCaseNoParam<Boolean>() {
    override suspend fun block(): Boolean {
        val type = TcPermissionType.NOTIFICATION
        // Only the granted flag reaches callers; any other detail in the status object is dropped
        // here.
        return coreRepository.getCurrentPermissionStatus(type).isGranted
    }
}
