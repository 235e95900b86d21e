/*
 * Carries paging values as a TcParameter; offset defaults to 0 and count to 20.
 */
package com.melravel.libs.notification.parameter

import com.melravel.libs.core.parameter.TcParameter

data class GetNotificationParams(
    internal val offset: Int = 0,
    internal val count: Int = 20,
) : TcParameter
