/*
 * Config contract requiring one value: the push notification deep-link path.
 */
package com.melravel.libs.notification.config

import com.melravel.libs.core.config.TcConfig

interface TcNotificationConfig : TcConfig {
    val pushNotificationDeepLinkPath: String
}
