/*
 * Gives the app one object for system access: app version, network status, deep links, current
 * location and permissions. It keeps no state of its own, and each call is passed straight to one
 * injected helper. Deep links go in through emitDeepLink and come back out of observeDeepLink,
 * both through the same deepLinkCenter. For permissions, the type picks one of four controllers,
 * and the call is then forwarded to that controller. Koin creates a new instance for each
 * injection, and every instance wraps whatever helper instances Koin supplies.
 */
package com.melravel.libs.core.dataSource.system

import com.melravel.libs.core.constants.TcNetworkStatus
import com.melravel.libs.core.constants.TcPermissionStatus
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.dataSource.system.permissions.base.TcPermissionController
import com.melravel.libs.core.dataSource.system.permissions.camera.TcCameraPermissionController
import com.melravel.libs.core.dataSource.system.permissions.location.TcLocationPermissionController
import com.melravel.libs.core.dataSource.system.permissions.notification.TcNotificationPermissionController
import com.melravel.libs.core.dataSource.system.permissions.tracking.TcTrackingPermissionController
import com.melravel.libs.core.dataSource.system.version.TcVersionHelper
import com.melravel.libs.core.responseItem.TcDeepLink
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.responseItem.TcVersion
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class DefaultTcCoreSystemDataSource(
    private val versionHelper: TcVersionHelper,
    private val networkMonitor: TcNetworkMonitor,
    private val deepLinkCenter: TcDeepLinkCenter,
    private val locationPermissionController: TcLocationPermissionController,
    private val notificationPermissionController: TcNotificationPermissionController,
    private val cameraPermissionController: TcCameraPermissionController,
    private val trackingPermissionController: TcTrackingPermissionController,
) : TcCoreSystemDataSource {

    /**
     * Calls versionHelper again on each access rather than keeping the first result.
     */
    override val version: TcVersion
        get() = versionHelper.getVersion()

    /**
     * Hands the raw URL to the same deepLinkCenter that observeDeepLink reads from.
     */
    override fun emitDeepLink(url: String) {
        deepLinkCenter.emit(url)
    }

    override fun observeDeepLink(): Flow<TcDeepLink> {
        return deepLinkCenter.observe()
    }

    override fun observeNetworkStatus(): Flow<TcNetworkStatus> {
        return networkMonitor.observe()
    }

    /**
     * Passes through a null result from the location controller unchanged.
     */
    override suspend fun getCurrentLocation(): TcLocation? {
        return locationPermissionController.getCurrentLocation()
    }

    override suspend fun requestPermission(type: TcPermissionType): TcPermissionStatus {
        // The when has no else branch, so a new TcPermissionType value stops compilation until it
        // is mapped here.
        val controller: TcPermissionController = when (type) {
            TcPermissionType.LOCATION -> locationPermissionController
            TcPermissionType.NOTIFICATION -> notificationPermissionController
            TcPermissionType.CAMERA -> cameraPermissionController
            TcPermissionType.TRACKING -> trackingPermissionController
        }

        return controller.requestPermission()
    }

    override suspend fun getCurrentPermissionStatus(type: TcPermissionType): TcPermissionStatus {
        // This mapping must match the one in requestPermission, so that asking for and checking a
        // type use the same controller.
        val controller: TcPermissionController = when (type) {
            TcPermissionType.LOCATION -> locationPermissionController
            TcPermissionType.NOTIFICATION -> notificationPermissionController
            TcPermissionType.CAMERA -> cameraPermissionController
            TcPermissionType.TRACKING -> trackingPermissionController
        }
        return controller.getCurrentStatus()
    }

}
