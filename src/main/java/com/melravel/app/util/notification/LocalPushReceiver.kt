/*
 * Posts one local notification and handles taps on it. sendLocalPush registers the channel and
 * then picks the tap action: it opens the app's launch activity directly when the package manager
 * returns one, and otherwise sends a broadcast to LocalPushReceiver, which looks up that launch
 * intent again and starts it. The channel ID and action strings must match across these calls.
 */
package com.melravel.app.util.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import com.melravel.app.R

fun sendLocalPush(context: Context) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    notificationManager.createNotificationChannel(
        NotificationChannel("channelId", "test", NotificationManager.IMPORTANCE_DEFAULT)
    )

    val intent = Intent(
        context,
        LocalPushReceiver::class.java
    ).apply {
        // onReceive ignores any broadcast whose action differs from this one.
        this.action = "ACTION_NAME"
    }

    val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses the same PendingIntent slot.
    val pendingIntent = if (launchIntent != null) PendingIntent.getActivity(
        context,
        0,
        launchIntent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    ) else PendingIntent.getBroadcast(
        context,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    // Must equal the channel ID registered above, or the notification is not shown on Android 8
    // and later.
    val notification = NotificationCompat.Builder(
        context,
        "channelId"
    )
        .setSmallIcon(R.mipmap.ic_launcher_prd)
        .setContentTitle("title")
        .setContentText("body")
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pendingIntent)
        .build()

    // The fixed ID 1 makes each post replace the previous notification.
    notificationManager.notify(1, notification)
}

/** Receives the tap on the local push that [sendLocalPush] posts when no launch intent is found. */
class LocalPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "ACTION_NAME") return
        // NEW_TASK is required to start an activity from a receiver's context. If there is no
        // launch intent, nothing happens.
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?.let(context::startActivity)
    }
}
