/*
 * Declares a suspending permission request that returns the resulting status for one permission
 * type.
 */
package com.melravel.libs.core.service

import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType

interface TcCoreService {
    suspend fun requestPermission(type: TcPermissionType): TcPermissionStatus
}
