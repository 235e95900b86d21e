/*
 * Carries a customer id, which may be null, for a login-state update.
 */
package com.melravel.app.modules.zalvinix.inAppMessaging.parameter

import com.melravel.libs.core.parameter.TcParameter

internal data class ZalvinixInAppMessagingUpdateLoginStateParam(
    val customerId: String?,
) : TcParameter
