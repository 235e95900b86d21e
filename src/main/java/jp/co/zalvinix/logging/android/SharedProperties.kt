/*
 * Holds the common fields that SharedPropertiesBuilder fills: app version, UTC timestamp, country,
 * screen name, API level, IDs, time zone, UTM values and customer ID.
 */
package jp.co.zalvinix.logging.android

internal data class SharedProperties(
    val applicationVersion: String?,
    val timestamp: String,
    val locale: String,
    val screenName: String?,
    val sdkVersion: String,
    val installationId: String?,
    val sessionId: String?,
    val timeZone: String,
    val utmCampaign: String?,
    val utmContent: String?,
    val utmMedium: String?,
    val utmSource: String?,
    val utmTerm: String?,
    val customerId: String?,
) {
    /**
     * Prints the fields in constructor order, as the generated toString would, but labelled
     * "Shared(" instead of the class name. The IDs are printed as they are.
     */
    override fun toString(): String =
        "Shared(" +
                "applicationVersion=$applicationVersion, " +
                "timestamp=$timestamp, " +
                "locale=$locale, " +
                "screenName=$screenName, " +
                "sdkVersion=$sdkVersion, " +
                "installationId=$installationId, " +
                "sessionId=$sessionId, " +
                "timeZone=$timeZone, " +
                "utmCampaign=$utmCampaign, " +
                "utmContent=$utmContent, " +
                "utmMedium=$utmMedium, " +
                "utmSource=$utmSource, " +
                "utmTerm=$utmTerm, " +
                "customerId=$customerId" +
                ")"
}
