/*
 * Immutable tenant, API key and host settings; sdkVersion has a default.
 */
package jp.co.zalvinix.messaging.android.config

data class SdkConfiguration(
    val tenantId: String,
    val apiKey: String,
    val apiHost: String,
    val sdkVersion: String = "1.0.4",
)
