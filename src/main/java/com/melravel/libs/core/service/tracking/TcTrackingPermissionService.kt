/*
 * Declares suspending calls that read the current tracking permission status or request that
 * permission.
 */
package com.melravel.libs.core.service.tracking

import com.melravel.libs.core.constants.TcPermissionStatus

interface TcTrackingPermissionService {
    suspend fun getCurrentStatus(): TcPermissionStatus
    suspend fun requestPermission(): TcPermissionStatus
}
