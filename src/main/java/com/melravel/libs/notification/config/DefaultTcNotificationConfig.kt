/*
 * Default notification config where the deep-link path may be left out.
 */
package com.melravel.libs.notification.config

data class DefaultTcNotificationConfig(
    override val pushNotificationDeepLinkPath: String = ""
) : TcNotificationConfig
