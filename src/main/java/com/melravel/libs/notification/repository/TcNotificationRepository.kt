/*
 * Declares the notification data contract. Two Flows stream the unviewed count and incoming push
 * notifications. Suspending calls cover paged lists, single-notification detail, in-app messages,
 * device registration and updates, and resetting counts and badges.
 */
package com.melravel.libs.notification.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.constants.OS
import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.repository.base.TcRepository
import com.melravel.libs.notification.constants.TcNotificationCategory
import com.melravel.libs.notification.constants.TcNotificationSortKey
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.notification.dto.TcNotificationDto
import kotlinx.coroutines.flow.Flow

interface TcNotificationRepository : TcRepository {

    fun observeUnviewedNotificationCount(): Flow<Int>

    fun observePushNotification(): Flow<TcNotificationDto.Push>

    /**
     * A null userAuthInfo is accepted here, and also by getInAppMessages and
     * sendInAppMessageAccess, so callers may invoke these without user auth info.
     */
    suspend fun getUnviewedNotificationCount(
        userAuthInfo: TcUserAuthInfoDto?
    ): Int

    /**
     * Paged by offset and count; sort falls back to TcNotificationSortKey.default and types to an
     * empty list when omitted.
     */
    suspend fun getNotifications(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int,
        sort: TcNotificationSortKey = TcNotificationSortKey.default,
        types: List<TcNotificationCategory> = emptyList()
    ): List<TcNotificationDto.Base>

    suspend fun getNotificationDetail(
        userAuthInfo: TcUserAuthInfoDto,
        code: String
    ): TcNotificationDto.Detail

    suspend fun getInAppMessages(
        userAuthInfo: TcUserAuthInfoDto?
    ): List<InAppMessage>

    /**
     * oldDeviceId is nullable, so a call can pass no previous id; location is optional here and in
     * updateDeviceInfo.
     */
    suspend fun sendDeviceInfo(
        deviceId: String,
        oldDeviceId: String?,
        userCode: String,
        hasNotificationPermission: Boolean,
        deviceType: OS,
        location: TcLocationDto?
    )

    suspend fun updateDeviceInfo(
        deviceId: String,
        hasNotificationPermission: Boolean,
        location: TcLocationDto?
    )

    suspend fun resetUnviewedNotificationCount(
        userAuthInfo: TcUserAuthInfoDto
    )

    suspend fun sendInAppMessageAccess(
        userAuthInfo: TcUserAuthInfoDto?,
        documentCode: String,
        url: String
    )

    suspend fun resetPushNotificationBadgeCount()
}
