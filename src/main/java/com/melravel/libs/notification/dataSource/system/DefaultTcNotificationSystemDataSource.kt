/*
 * Implements the system data source by delegating to two injected parts: the badge reset goes to
 * the badge controller, and the push stream comes from the notification center. It holds no state
 * of its own.
 */
package com.melravel.libs.notification.dataSource.system

import com.melravel.libs.notification.dataSource.system.badge.TcNotificationBadgeController
import com.melravel.libs.notification.dataSource.system.center.TcNotificationCenter
import com.melravel.libs.notification.responseItem.TcNotification

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcNotificationSystemDataSource(
    private val notificationCenter: TcNotificationCenter,
    private val notificationBadgeController: TcNotificationBadgeController,
) : TcNotificationSystemDataSource {

    override fun resetBadgeCount() {
        notificationBadgeController.reset()
    }

    override fun observePushNotification(): Flow<TcNotification.Push> {
        return notificationCenter.observe()
    }
}
