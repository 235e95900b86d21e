package com.melravel.app.modules.zalvinix.push.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * Same customerId/fcmToken pair as ZalvinixPushRegistrationInfo, typed as a TcParameter.
 */
data class ZalvinixPushRegisterTokenParam(
    val customerId: String,
    val fcmToken: String,
) : TcParameter
