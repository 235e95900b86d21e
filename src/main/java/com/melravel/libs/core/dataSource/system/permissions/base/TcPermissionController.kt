/*
 * Contract for asking the user for a permission and for reading its current status without asking.
 */
package com.melravel.libs.core.dataSource.system.permissions.base

import com.melravel.libs.core.constants.TcPermissionStatus

interface TcPermissionController {
    suspend fun requestPermission(): TcPermissionStatus
    suspend fun getCurrentStatus(): TcPermissionStatus
}
