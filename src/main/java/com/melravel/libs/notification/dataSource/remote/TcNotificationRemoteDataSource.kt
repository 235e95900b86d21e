/*
 * Declares the server-side calls of the notification module, each taking its own request type.
 * Notification lists and details come wrapped in TcResponse.Base, typed with the request class,
 * while device info, in-app messages and the unviewed count come back as plain result types. The
 * in-app message access report and the count reset return nothing.
 */
package com.melravel.libs.notification.dataSource.remote

import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.notification.request.GetInAppMessagesRequest
import com.melravel.libs.notification.request.GetNotificationDetailRequest
import com.melravel.libs.notification.request.GetNotificationsRequest
import com.melravel.libs.notification.request.GetUnviewedNotificationCountRequest
import com.melravel.libs.notification.request.ResetUnviewedNotificationCountRequest
import com.melravel.libs.notification.request.SendDeviceInfoRequest
import com.melravel.libs.notification.request.SendInAppMessageAccessRequest
import com.melravel.libs.notification.request.UpdateDeviceInfoRequest
import com.melravel.libs.notification.response.GetUnviewedNotificationCountResponse
import com.melravel.libs.notification.response.SendDeviceInfoResponse
import com.melravel.libs.notification.response.UpdateDeviceInfoResponse
import com.melravel.libs.notification.responseItem.TcNotification

internal interface TcNotificationRemoteDataSource : TcDataSource {
    suspend fun sendInAppMessageAccess(
        request: SendInAppMessageAccessRequest
    )

    suspend fun getInAppMessages(
        request: GetInAppMessagesRequest
    ): List<InAppMessage>

    suspend fun sendDeviceInfo(
        request: SendDeviceInfoRequest
    ): SendDeviceInfoResponse

    suspend fun updateDeviceInfo(
        request: UpdateDeviceInfoRequest
    ): UpdateDeviceInfoResponse

    suspend fun getNotifications(
        request: GetNotificationsRequest
    ): TcResponse.Base<GetNotificationsRequest, List<TcNotification.Base>>

    /**
     * Reads the count from the server; cacheUnviewedNotificationCount in the memory data source is
     * where such a value can be held and observed locally.
     */
    suspend fun getUnviewedNotificationCount(
        request: GetUnviewedNotificationCountRequest
    ): GetUnviewedNotificationCountResponse

    suspend fun getNotificationDetail(
        request: GetNotificationDetailRequest
    ): TcResponse.Base<GetNotificationDetailRequest, TcNotification.Detail>

    /**
     * Resets only the server-side count; the in-memory count and the launcher badge are cleared by
     * separate methods in the memory and system data sources.
     */
    suspend fun resetUnviewedNotificationCount(
        request: ResetUnviewedNotificationCountRequest
    )
}
