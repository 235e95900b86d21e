/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the app's two notification
 * handlers. A new token goes to both handlers. An incoming message goes to whichever handler
 * claims it, checked in a fixed order. Deleted-message, send-error and message-sent events go only
 * to the MGRe handler, after the base implementation runs.
 */
package jp.tallevel.app.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Because the only parameter has a default value, Kotlin also generates a no-argument constructor,
 * which the platform can use to create the service; the default is the shared MGRe instance.
 */
class MGReCustomNotificationService(private val mgreNotificationService: MGReNotificationService = MGReNotificationService.getInstance()) : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The MGRe handler receives this service as context along with the token; the ZalviNix
        // handler receives only the token.
        mgreNotificationService.onNewToken(this, token)
        ZalviNixNotificationService.getInstance().onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // ZalviNix is checked first, so a message both checks accept goes only to ZalviNix. Messages
        // neither accepts fall through to the base implementation.
        if(ZalviNixNotificationService.isZalviNixPushNotification(remoteMessage)) {
            ZalviNixNotificationService.getInstance().onMessageReceived(this, remoteMessage)
        } else if(mgreNotificationService.isMGRePushNotification(remoteMessage)) {
            mgreNotificationService.onMessageReceived(this, remoteMessage)
        } else {
            super.onMessageReceived(remoteMessage)
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        mgreNotificationService.onDeletedMessages(this)
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        mgreNotificationService.onSendError(this, msgId, exception)
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        mgreNotificationService.onMessageSent(this, msgId)
    }
}
