package com.melravel.app.modules.zalvinix.push

/**
 * When built by ZalvinixPushRegistrationResolver, both fields are trimmed and never empty.
 */
data class ZalvinixPushRegistrationInfo(
    val customerId: String,
    val fcmToken: String,
)
