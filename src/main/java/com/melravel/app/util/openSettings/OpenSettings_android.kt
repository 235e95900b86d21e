package com.melravel.app.util.openSettings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import org.koin.mp.KoinPlatform

/**
 * 端末の設定画面を開く。NOTIFICATION opens the app's notification settings, LOCATION the location
 * settings, CAMERA and NONE the app's detail page (where its permissions are). When a settings page
 * cannot be opened, the app's detail page is tried instead.
 */
fun openSettings(settingType: SettingType) {
    val context = KoinPlatform.getKoin().get<Context>()
    val appDetails = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null)
    )
    val intent = when (settingType) {
        SettingType.NOTIFICATION ->
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)

        SettingType.LOCATION -> Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        SettingType.CAMERA, SettingType.NONE -> appDetails
    }
    // Required because the context is the application, not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        if (intent !== appDetails) {
            context.startActivity(appDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
