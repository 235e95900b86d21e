/*
 * Registers auth components with Koin by scanning the auth package, and adds an extension that
 * stores a chosen TcAuthConfig in Koin's property registry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.auth.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.libs.auth")
class TcAuthKoinConfig {

    companion object {
        private const val MELRAVEL_AUTH_CONFIG_KEY = "melravelAuthConfig"

        /**
         * Saves the config under melravelAuthConfig and returns the same application, so calls can
         * be chained.
         */
        fun KoinApplication.melravelAuthConfig(config: TcAuthConfig): KoinApplication {
            koin.propertyRegistry.saveProperties(mapOf(MELRAVEL_AUTH_CONFIG_KEY to config))

            return this
        }
    }
}
