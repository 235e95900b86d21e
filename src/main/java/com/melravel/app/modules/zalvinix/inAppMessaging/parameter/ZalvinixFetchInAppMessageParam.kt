/*
 * Wraps the screen name passed to an in-app message fetch.
 */
package com.melravel.app.modules.zalvinix.inAppMessaging.parameter

import com.melravel.libs.core.parameter.TcParameter

internal data class ZalvinixFetchInAppMessageParam(
    val screenName: String,
) : TcParameter
