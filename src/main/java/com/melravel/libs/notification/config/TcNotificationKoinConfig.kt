/*
 * Koin module that scans the notification package, plus an extension that stores a
 * TcNotificationConfig as a Koin property under a fixed key. The file-level opt-in allows access
 * to Koin's internal property registry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.notification.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.libs.notification")
class TcNotificationKoinConfig {

    companion object {
        /**
         * Anything reading the config back must use this exact key.
         */
        const val MELRAVEL_NOTIFICATION_CONFIG_KEY = "melravelNotificationConfig"

        /**
         * Saves the config as a Koin property under MELRAVEL_NOTIFICATION_CONFIG_KEY and returns the
         * same KoinApplication for chaining.
         */
        fun KoinApplication.melravelNotificationConfig(config: TcNotificationConfig) = this
            .apply {
                koin.propertyRegistry.saveProperties(
                    mapOf(
                        MELRAVEL_NOTIFICATION_CONFIG_KEY to config
                    )
                )
            }
    }
}
