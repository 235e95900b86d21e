/*
 * Sets out what the system data source offers: network and deep-link streams, the app version, the
 * current location and permission calls chosen by type. Callers depend on this rather than on the
 * platform helpers.
 */
package com.melravel.libs.core.dataSource.system

import com.melravel.libs.core.constants.TcNetworkStatus
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.responseItem.TcDeepLink
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.responseItem.TcVersion
import kotlinx.coroutines.flow.Flow

interface TcCoreSystemDataSource: TcDataSource {

    fun observeNetworkStatus(): Flow<TcNetworkStatus>

    fun emitDeepLink(url: String)

    fun observeDeepLink(): Flow<TcDeepLink>

    val version: TcVersion

    /**
     * Nullable, so callers must handle no location being available.
     */
    suspend fun getCurrentLocation(): TcLocation?

    suspend fun requestPermission(type: TcPermissionType): TcPermissionStatus

    /**
     * Takes the same permission types as requestPermission.
     */
    suspend fun getCurrentPermissionStatus(type: TcPermissionType): TcPermissionStatus

}
