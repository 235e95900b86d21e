/*
 * Receives push messages, turns them into a TcNotification.Push, records each one in the
 * notification center and shows a system notification that opens MainActivity with the payload as
 * extras. A message is first tried as a Zalvinix push and then decoded from its raw data map. If
 * neither gives a push, nothing is recorded or shown. New tokens are forwarded to the shared
 * stream in FirebaseCloudMessaging.
 */
package com.melravel.app.util.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melravel.app.MainActivity
import com.melravel.app.R
import com.melravel.app.modules.app.zalvinix.remote.MsZalvinixPush
import com.melravel.app.util.json.json
import com.melravel.app.util.json.toJsonElement
import com.melravel.libs.notification.dataSource.system.center.DefaultTcNotificationCenter
import com.melravel.libs.notification.responseItem.TcNotification
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.android.ext.android.inject

class FirebaseCloudMessagingService: FirebaseMessagingService() {

    private val notificationCenter by inject<DefaultTcNotificationCenter>()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data

        // May be null, and the raw-map decode below then takes over. Title and body come from the
        // notification block, which data-only messages lack.
        val zalvinixPush =
            MsZalvinixPush
                .from(
                    payload = data,
                    title = message.notification?.title,
                    message = message.notification?.body
                )

        // The Zalvinix format is tried first. Otherwise the raw data map is decoded as a push, and
        // a decode failure counts as no push.
        val normalizedPush =
            zalvinixPush?.toTcNotificationPush()
            ?: try {
                message.data.toJsonElement()
                    .let { json.decodeFromJsonElement<TcNotification.Push?>(it) }
            } catch (e: Exception) {
                null
            }

        if (normalizedPush == null) {
            return
        }

        notificationCenter.onReceived(normalizedPush)
        // A Zalvinix push passes its own payload map as extras, and any other push passes the raw
        // data map unchanged.
        showNotification(
            push = normalizedPush,
            data = zalvinixPush?.toPayloadMap() ?: message.data
        )
    }

    private fun showNotification(
        push: TcNotification.Push,
        data: Map<String, String>,
    ) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists makes no duplicate, so running this for each
        // message only refreshes its name and description.
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "プッシュ通知"
        }
        notificationManager.createNotificationChannel(channel)

        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK is required to start an activity from a service. CLEAR_TOP finishes the
            // activities above an existing MainActivity instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.forEach { (k, v) ->
                putExtra(k, v)
            }
        }

        // The request code is the hash of the push code, so two pushes with code "A" share one
        // PendingIntent, and FLAG_UPDATE_CURRENT leaves it carrying the second push's extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            push.code.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(push.title)
            .setContentText(push.message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // The id matches the request code, so a later push with the same code replaces the shown
        // notification.
        notificationManager.notify(push.code.hashCode(), notification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Observers of observeToken get the new token through replay, even if they subscribe
        // later.
        FirebaseCloudMessaging.receiveFcmToken(token)
    }

    companion object {
        private const val CHANNEL_ID = "fcm_push_channel"
        private const val CHANNEL_NAME = "プッシュ通知"

        /**
         * Returns at once for an intent without extras. Otherwise it swaps the extras for an empty
         * Bundle, so later reads find no push keys.
         */
        internal fun onMessageReceived(intent: Intent) {
            if (intent.extras == null) {
                return
            }

            val bundle = Bundle()
            intent.replaceExtras(bundle)
        }

        /**
         * Keeps only non-empty String values, because a missing or non-String value reads as ""
         * and is then dropped.
         */
        private fun Bundle.toMap(): Map<String, String> {
            return keySet()
                .associateWith {
                    getString(it) ?: ""
                }
                .filterValues { it.isNotEmpty() }
        }
    }
}
