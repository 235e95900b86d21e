/*
 * Handles ZalviNix push messages. The companion tells ZalviNix messages and intents apart by a
 * non-blank target group id, and registers the device token with the ZalviNix SDK under the
 * signed-in account's code. The instance side turns a received message that has a notification
 * payload into a system notification. Tapping that notification opens the deep-link entry
 * activity, with the notification id, link URL and target group id as extras. A refreshed token
 * from onNewToken goes through the same registration path, and getInstance creates one shared
 * instance lazily.
 */
package jp.tallevel.app.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import jp.co.zalvinix.push.android.Zalvinix
import jp.tallevel.app.R
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.net.FirebaseMessagingUtil
import jp.tallevel.core.toolkit.permission.PermissionUtil
import jp.tallevel.core.toolkit.sp.SharedPreferencesManager

class ZalviNixNotificationService(
    private val mgreBaseApplication: MGReBaseApplication = MGReBaseApplication.getInstance()
){
    companion object {
        const val KEY_NOTIFICATION_ID = "notification_id"
        const val KEY_TARGET_GROUP_ID = "target_group_id"
        const val KEY_URI = "link_url"
        /**
         * Stored under the "KeyNotificationId" extra when a message carries no notification_id.
         */
        const val NOTIFICATION_ID = "100110"


        private var _instance: ZalviNixNotificationService? = null
        fun getInstance(): ZalviNixNotificationService {
            // Checks _instance without the lock, then again inside it before creating an instance,
            // and keeps the result for later calls.
            return _instance ?: synchronized(this) {
                _instance ?: ZalviNixNotificationService().also { _instance = it }
            }
        }

        /**
         * A message counts as ZalviNix only when it has a non-blank target group id.
         */
        fun isZalviNixPushNotification(remoteMessage: RemoteMessage): Boolean =
            remoteMessage.data.containsKey(KEY_TARGET_GROUP_ID)
                    && !remoteMessage.data[KEY_TARGET_GROUP_ID].isNullOrBlank()

        /**
         * onMessageReceived always puts "KeyNotificationId". An intent built there therefore
         * passes this check exactly when the message carried a non-blank target_group_id.
         */
        fun isZalviNixPushNotification(intent: Intent?): Boolean =
            intent != null && intent.hasExtra("KeyNotificationId")
                    && hasZalviNixPushInIntent(intent)

        /**
         * Checks only the group id, without requiring the notification id extra.
         */
        fun hasZalviNixPushInIntent(intent: Intent?): Boolean =
            intent != null && intent.hasExtra(KEY_TARGET_GROUP_ID)
                    && !intent.getStringExtra(KEY_TARGET_GROUP_ID).isNullOrBlank()

        /**
         * aim-star のデバイスTOKEN登録
         */
        fun registerDeviceTokenIfNeeded(fcmToken: String? = null) {
            val customerId = SharedPreferencesManager.getInstance().userAccount?.code
            // ZalviNix registration needs the account code; without a signed-in account nothing is
            // registered.
            if (customerId.isNullOrBlank()) {
                MGReLogger.w("customerId is null")
                return
            }
            // A null argument triggers a token lookup here; a null or blank token then skips
            // registration without an error.
            val deviceToken = fcmToken ?: getFcmToken()
            if (!deviceToken.isNullOrBlank()) {
                Zalvinix.registerToken(
                    MGReBaseApplication.getInstance().applicationContext,
                    customerId,
                    deviceToken
                )
                MGReLogger.d("ZalviNix registerToken called.")
            }
        }

        /**
         * Any failure is logged and turned into null, so callers never see the exception.
         */
        private fun getFcmToken(): String? =
            runCatching {
                FirebaseMessagingUtil.getToken()
            }.onFailure {
                if(it.message == "SERVICE_NOT_AVAILABLE") {
                    MGReLogger.d("unable to use google-play-developer-service")
                }
                MGReLogger.w("registration_id not available: ${it.message}")
            }.getOrNull()
    }

    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        // Data-only messages carry no notification payload, so they produce nothing here.
        val notification = remoteMessage.notification
        if (notification != null) {
            // CLEAR_TOP brings an existing instance of the entry activity to the front by closing
            // the activities above it, instead of stacking a new copy.
            val intent = mgreBaseApplication.activityLocator.deepLinkEntryPointActivityIntent.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val builder = NotificationCompat.Builder(
                context,
                context.getString(R.string.notification_channel_1_id)
            )
                .setSmallIcon(R.drawable.notify)
                .setAutoCancel(true)
            // Uses the message's notification_id when it has one, and NOTIFICATION_ID ("100110")
            // otherwise, so the extra is always present.
            remoteMessage.data[KEY_NOTIFICATION_ID]?.let {
                intent.putExtra("KeyNotificationId", it)
            } ?: intent.putExtra("KeyNotificationId", NOTIFICATION_ID)
            notification.title?.let { builder.setContentTitle(it) }
            notification.body?.let { builder.setContentText(it) }

            // An empty link_url is left out, so the receiving activity only sees a usable URL.
            remoteMessage.data[KEY_URI]?.takeIf {
                it.isNotEmpty()
            }?.let {
                intent.putExtra("KeyNotificationUrlscheme", it)
            }
            // Copied so that hasZalviNixPushInIntent can recognise the tap later.
            remoteMessage.data[KEY_TARGET_GROUP_ID]?.let {
                intent.putExtra(KEY_TARGET_GROUP_ID, it)
            }

            // for sound
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            // A request code from the current time gives each notification its own PendingIntent,
            // so the extras of an earlier notification are kept.
            val deepLinkBroadCastPendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setContentIntent(deepLinkBroadCastPendingIntent)

            // The notification is built in every case but only posted when notifications are
            // enabled.
            if (PermissionUtil.getAreNotificationsEnabled()) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // A time-based id lets notifications posted at different times appear side by side
                // instead of replacing one another.
                notificationManager.notify(System.currentTimeMillis().toInt(), builder.build()) /* ID of notification */
            } else {
                MGReLogger.w("notification permission is not granted")
            }
        }
    }

    /**
     * A refreshed token is passed only to ZalviNix here.
     */
    fun onNewToken(token: String) {
        // for AIM-STAR
        registerDeviceTokenIfNeeded(token)
    }
}
