/*
 * Contract for platform notification access: clearing the badge count and observing push
 * notifications as a Flow.
 */
package com.melravel.libs.notification.dataSource.system

import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.notification.responseItem.TcNotification

import kotlinx.coroutines.flow.Flow

internal interface TcNotificationSystemDataSource : TcDataSource {
    fun resetBadgeCount()

    fun observePushNotification(): Flow<TcNotification.Push>
}
