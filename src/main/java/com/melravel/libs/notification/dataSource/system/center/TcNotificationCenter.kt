/*
 * Contract for routing push notifications: report received and opened pushes, and observe received
 * ones as a flow.
 */
package com.melravel.libs.notification.dataSource.system.center

import com.melravel.libs.notification.responseItem.TcNotification
import kotlinx.coroutines.flow.Flow

interface TcNotificationCenter {

    fun onReceived(payload: TcNotification.Push)

    fun onOpened(payload: TcNotification.Push)

    fun observe(): Flow<TcNotification.Push>

}
