/*
 * Gathers SharedProperties values at the moment of the call: the current UTC time, the device API
 * level, the app's version name, the default country and time zone, and the caller's IDs, screen
 * name, deep-link UTM values and customer ID. No state is kept between calls.
 */
package jp.co.zalvinix.logging.android

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object SharedPropertiesBuilder {
    fun build(
        context: Context,
        sessionId: String?,
        installationId: String?,
        customerInfo: CustomerInfo?,
        screenName: String?,
        deepLinkInfo: DeepLinkInfo?
    ): SharedProperties {
        val customerId = customerInfo?.customerId

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // 'Z' is literal text and is correct only because the zone is forced to UTC.
        val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val timestamp = isoFormatter.format(Date())

        val utmSource = deepLinkInfo?.source
        val utmMedium = deepLinkInfo?.medium
        val utmCampaign = deepLinkInfo?.campaign
        val utmContent = deepLinkInfo?.content
        val utmTerm = deepLinkInfo?.term

        // This is the device's Android API level, such as "34", not a version of this library.
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val pkgInfo: PackageInfo = context.applicationContext.packageManager
            .getPackageInfo(context.applicationContext.packageName, 0)
        val applicationVersion = pkgInfo.versionName

        // Only the country code is kept, for example "JP" for ja_JP. zoneId is a region ID such as
        // "Asia/Tokyo", not an offset.
        val locale = Locale.getDefault().country
        val zoneId = TimeZone.getDefault().id

        return SharedProperties(
            applicationVersion = applicationVersion,
            timestamp = timestamp,
            locale = locale,
            screenName = screenName,
            sdkVersion = sdkVersion,
            installationId = installationId,
            sessionId = sessionId,
            timeZone = zoneId,
            utmCampaign = utmCampaign,
            utmContent = utmContent,
            utmMedium = utmMedium,
            utmSource = utmSource,
            utmTerm = utmTerm,
            customerId = customerId,
        )
    }
}
