package jp.co.zalvinix.logging.android

/**
 * Every field is nullable, including the screen sizes in Int.
 */
data class DeviceInfo(
    val deviceModel: String?,
    val deviceCategory: String?,
    val os: String?,
    val osVersion: String?,
    val screenHeight: Int?,
    val screenWidth: Int?
)
