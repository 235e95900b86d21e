/*
 * Notification repository that turns caller requests into calls on three sources. The remote API
 * serves lists, details, counts, device registration and in-app messages; the memory source holds
 * the cached unviewed count; the system source gives pushes and the app badge. Most remote
 * responses are mapped to DTOs here. The unviewed count reaches observers only through the cache,
 * and within this class only getUnviewedNotificationCount fills it and
 * resetUnviewedNotificationCount clears it.
 */
package com.melravel.libs.notification.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.constants.OS
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.extensions.kotlin.toInt
import com.melravel.libs.notification.constants.TcNotificationCategory
import com.melravel.libs.notification.constants.TcNotificationSortKey
import com.melravel.libs.notification.dataSource.memory.TcNotificationMemoryDataSource
import com.melravel.libs.notification.dataSource.remote.TcNotificationRemoteDataSource
import com.melravel.libs.notification.dataSource.system.TcNotificationSystemDataSource
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.notification.dto.TcNotificationDto
import com.melravel.libs.notification.request.GetInAppMessagesRequest
import com.melravel.libs.notification.request.GetNotificationDetailRequest
import com.melravel.libs.notification.request.GetNotificationsRequest
import com.melravel.libs.notification.request.GetUnviewedNotificationCountRequest
import com.melravel.libs.notification.request.ResetUnviewedNotificationCountRequest
import com.melravel.libs.notification.request.SendDeviceInfoRequest
import com.melravel.libs.notification.request.SendInAppMessageAccessRequest
import com.melravel.libs.notification.request.UpdateDeviceInfoRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Factory

/**
 * Koin creates a new instance for each injection. The unviewed count lives in localDataSource,
 * the push stream and badge in systemDataSource.
 */
@Factory
internal class DefaultTcNotificationRepository(
    private val localDataSource: TcNotificationMemoryDataSource,
    private val remoteDataSource: TcNotificationRemoteDataSource,
    private val systemDataSource: TcNotificationSystemDataSource,
) : TcNotificationRepository {

    override fun observeUnviewedNotificationCount(): Flow<Int> =
        localDataSource.observeUnviewedNotificationCount()

    /**
     * Each push from the system source is mapped to a push DTO as it arrives.
     */
    override fun observePushNotification(): Flow<TcNotificationDto.Push> =
        systemDataSource.observePushNotification().map { it.toDto() }

    /**
     * A null userAuthInfo still makes the call, with deviceId sent as an empty string and userCode
     * as null. The same count is cached and returned; if the remote call throws, the exception
     * propagates and the cache keeps its old value.
     */
    override suspend fun getUnviewedNotificationCount(userAuthInfo: TcUserAuthInfoDto?): Int {
        val response = remoteDataSource.getUnviewedNotificationCount(
            request = GetUnviewedNotificationCountRequest(
                deviceId = userAuthInfo?.deviceId.orEmpty(),
                userCode = userAuthInfo?.userCode,
            ),
        )
        // The cache is updated only after the remote call succeeds.
        localDataSource.cacheUnviewedNotificationCount(response.count)
        return response.count
    }

    override suspend fun getNotifications(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int,
        sort: TcNotificationSortKey,
        types: List<TcNotificationCategory>,
    ): List<TcNotificationDto.Base> {
        // types drops categories whose value is null and sends null instead of an empty list, so
        // [] or only value-less categories send no types list. offset and count pass through
        // unchanged, and items keep the server's order.
        return remoteDataSource.getNotifications(
            request = GetNotificationsRequest(
                deviceId = userAuthInfo.deviceId,
                userCode = userAuthInfo.userCode,
                // The listed notifications count as seen.
                shouldDisplayed = true.toInt().toString(),
                count = count,
                offset = offset,
                sort = sort.value,
                types = types.mapNotNull { it.value }.ifEmpty { null },
            ),
        ).item.map { it.toDto() }
    }

    override suspend fun getNotificationDetail(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
    ): TcNotificationDto.Detail {
        // Needs a signed-in user; the code is sent as notificationCode and the single item is
        // mapped to a detail DTO.
        return remoteDataSource.getNotificationDetail(
            request = GetNotificationDetailRequest(
                notificationCode = code,
                deviceId = userAuthInfo.deviceId,
                userCode = userAuthInfo.userCode,
            ),
        ).item.toDto()
    }

    /**
     * Returns the remote source's list as is, with no DTO mapping; a null userAuthInfo is handled
     * as in getUnviewedNotificationCount.
     */
    override suspend fun getInAppMessages(userAuthInfo: TcUserAuthInfoDto?): List<InAppMessage> {
        return remoteDataSource.getInAppMessages(
            request = GetInAppMessagesRequest(
                deviceId = userAuthInfo?.deviceId.orEmpty(),
                userCode = userAuthInfo?.userCode,
            ),
        )
    }

    override suspend fun sendDeviceInfo(
        deviceId: String,
        oldDeviceId: String?,
        userCode: String,
        hasNotificationPermission: Boolean,
        deviceType: OS,
        location: TcLocationDto?,
    ) {
        // userCode is sent as userId, the permission flag goes through toInt, and a null location
        // sends null latitude and longitude.
        remoteDataSource.sendDeviceInfo(
            request = SendDeviceInfoRequest(
                deviceId = deviceId,
                oldDeviceId = oldDeviceId,
                userId = userCode,
                sendFlag = hasNotificationPermission.toInt(),
                deviceType = deviceType.value,
                latitude = location?.latitude,
                longitude = location?.longitude,
            ),
        )
    }

    override suspend fun updateDeviceInfo(
        deviceId: String,
        hasNotificationPermission: Boolean,
        location: TcLocationDto?,
    ) {
        // Like sendDeviceInfo but sends no user, old device id or device type, only the device's
        // permission flag and location.
        remoteDataSource.updateDeviceInfo(
            request = UpdateDeviceInfoRequest(
                deviceId = deviceId,
                sendFlag = hasNotificationPermission.toInt(),
                latitude = location?.latitude,
                longitude = location?.longitude,
            ),
        )
    }

    override suspend fun resetUnviewedNotificationCount(userAuthInfo: TcUserAuthInfoDto) {
        // Only userCode is sent, with no deviceId.
        remoteDataSource.resetUnviewedNotificationCount(
            request = ResetUnviewedNotificationCountRequest(userCode = userAuthInfo.userCode),
        )
        // The local count is cleared only after the server accepted the reset.
        localDataSource.resetUnviewedNotificationCount()
    }

    override suspend fun sendInAppMessageAccess(
        userAuthInfo: TcUserAuthInfoDto?,
        documentCode: String,
        url: String,
    ) {
        // documentCode and url are passed through unchanged; a null userAuthInfo is handled as in
        // getUnviewedNotificationCount.
        remoteDataSource.sendInAppMessageAccess(
            request = SendInAppMessageAccessRequest(
                deviceId = userAuthInfo?.deviceId.orEmpty(),
                userCode = userAuthInfo?.userCode,
                documentCode = documentCode,
                url = url,
            ),
        )
    }

    /**
     * Clears the badge through the system source only; the cached unviewed count in the memory
     * source is not touched.
     */
    override suspend fun resetPushNotificationBadgeCount() {
        systemDataSource.resetBadgeCount()
    }
}
