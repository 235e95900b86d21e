/*
 * Requests a permission through the repository, allowing one request per permission type at a
 * time, and marks the type as requested after its first request.
 */
package com.melravel.libs.core.service

import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.repository.TcCoreRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Factory

@Factory
class DefaultTcCoreService(private val coreRepository: TcCoreRepository): TcCoreService {
   companion object {
       /**
        * Because this lives in the companion object, every service instance shares one lock per
        * permission type.
        */
       private val permissionMutexes = TcPermissionType.entries.associateWith { Mutex() }
   }

    override suspend fun requestPermission(type: TcPermissionType) = permissionMutexes.getValue(type).withLock {
        if (!coreRepository.isPermissionRequested(type)) {
            coreRepository.requestPermission(type).also {
                coreRepository.requested(type)
            }
        } else coreRepository.requestPermission(type)
    }
}
