package com.melravel.libs.notification.dataSource.remote

import com.melravel.libs.core.dataSource.base.MelravelParamsResponse
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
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
import com.melravel.libs.notification.response.InAppMessageDTO
import com.melravel.libs.notification.response.SendDeviceInfoResponse
import com.melravel.libs.notification.response.UpdateDeviceInfoResponse
import com.melravel.libs.notification.responseItem.TcNotification
import io.ktor.client.call.body
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each injection. It keeps no state beyond the client.
 */
@Factory
class DefaultTcNotificationRemoteDataSource(
    private val httpClient: TcHttpClient
) : TcNotificationRemoteDataSource {

    override suspend fun sendDeviceInfo(
        request: SendDeviceInfoRequest
    ): SendDeviceInfoResponse {
        // body<T>() throws if the reply cannot be read as the declared type.
        return httpClient.post("app-api/notification/permits/update") {
            request.setBodyTo(this)
        }.body<SendDeviceInfoResponse>()
    }

    override suspend fun updateDeviceInfo(
        request: UpdateDeviceInfoRequest
    ): UpdateDeviceInfoResponse {
        return httpClient.post("app-api/notification/device_info/update") {
            request.setBodyTo(this)
        }.body<UpdateDeviceInfoResponse>()
    }

    override suspend fun getNotifications(
        request: GetNotificationsRequest
    ): TcResponse.Base<GetNotificationsRequest, List<TcNotification.Base>> {
        // GET calls carry the request as query parameters, while POST calls write it into the body
        // via setBodyTo.
        return httpClient.get("app-api/notification/user_documents/list") {
            url {
                request.appendTo(parameters)
            }
        }.body<TcResponse.Base<GetNotificationsRequest, List<TcNotification.Base>>>()
    }

    override suspend fun getNotificationDetail(
        request: GetNotificationDetailRequest
    ): TcResponse.Base<GetNotificationDetailRequest, TcNotification.Detail> {
        return httpClient.get("app-api/notification/user_documents/detail") {
            url {
                request.appendTo(parameters)
            }
        }.body<TcResponse.Base<GetNotificationDetailRequest, TcNotification.Detail>>()
    }

    override suspend fun getUnviewedNotificationCount(
        request: GetUnviewedNotificationCountRequest
    ): GetUnviewedNotificationCountResponse {
        return httpClient.get("app-api/notification/unread") {
            url {
                request.appendTo(parameters)
            }
        }.body<GetUnviewedNotificationCountResponse>()
    }

    override suspend fun resetUnviewedNotificationCount(
        request: ResetUnviewedNotificationCountRequest
    ) {
        // The reply is never read, so callers get no result back. The unread count is reset
        // through the user display-flag endpoint, not a notification path.
        httpClient.post("app-api/user/display-flag/update") {
            request.setBodyTo(this)
        }
    }

    override suspend fun getInAppMessages(
        request: GetInAppMessagesRequest
    ): List<InAppMessage> {
        return httpClient.get("app-api/in_app_document/list") {
            url {
                request.appendTo(parameters)
            }
        }.body<MelravelParamsResponse<GetInAppMessagesRequest, List<InAppMessageDTO>>>().item.map {
            it.toDomain()
        }
    }

    override suspend fun sendInAppMessageAccess(
        request: SendInAppMessageAccessRequest
    ) {
        // As with the count reset, the reply body is ignored.
        httpClient.post("app-api/in_app_document/link_push") {
            request.setBodyTo(this)
        }
    }
}
