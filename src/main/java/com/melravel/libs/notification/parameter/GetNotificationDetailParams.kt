/*
 * Wraps one string code as a TcParameter, visible only inside this module.
 */
package com.melravel.libs.notification.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetNotificationDetailParams(
    internal val code: String,
) : TcParameter
