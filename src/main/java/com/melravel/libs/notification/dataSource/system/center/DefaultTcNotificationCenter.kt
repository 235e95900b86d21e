/*
 * Keeps the latest received push in a state flow for observers and turns opened pushes into deep
 * links sent through the deep link center. onReceived writes the flow, observe reads it while
 * skipping the initial null, and ending a collection clears the stored push.
 */
package com.melravel.libs.notification.dataSource.system.center

import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.notification.config.DefaultTcNotificationConfig
import com.melravel.libs.notification.config.TcNotificationConfig
import com.melravel.libs.notification.responseItem.TcNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Property
import org.koin.core.annotation.PropertyValue
import org.koin.core.annotation.Single

@Single
internal class DefaultTcNotificationCenter(
    @Property("melravelNotificationConfig") private val config: TcNotificationConfig,
    private val deepLinkCenter: TcDeepLinkCenter
) : TcNotificationCenter {

    /**
     * Holds only the newest push; null means none is pending, and a new payload replaces any
     * unseen one.
     */
    private val notificationStateFlow =
        MutableStateFlow<TcNotification.Push?>(null)

    override fun onReceived(payload: TcNotification.Push) {
        notificationStateFlow.update { payload }
    }

    override fun onOpened(payload: TcNotification.Push) {
        deepLinkCenter.emit(payload.toDeepLink(config.pushNotificationDeepLinkPath))
    }

    override fun observe(): Flow<TcNotification.Push> {
        return notificationStateFlow.filterNotNull()
            .onCompletion {
                // Clearing on completion, including cancellation, keeps a later collector from
                // being replayed a push already handled.
                notificationStateFlow.update { null }
            }
    }

    companion object {
        @PropertyValue("melravelNotificationConfig")
        internal val defaultConfig: DefaultTcNotificationConfig = DefaultTcNotificationConfig()
    }

}
