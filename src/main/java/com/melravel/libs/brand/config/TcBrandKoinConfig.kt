/*
 * Registers brand components with Koin by scanning the brand package, and adds an extension that
 * stores a chosen TcBrandConfig in Koin's property registry.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.brand.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.libs.brand")
class TcBrandKoinConfig {

    companion object {
        private const val MELRAVEL_BRAND_CONFIG_KEY = "melravelBrandConfig"

        /**
         * Saves the config under melravelBrandConfig and returns the same application, so calls
         * can be chained.
         */
        fun KoinApplication.melravelBrandConfig(config: TcBrandConfig): KoinApplication {
            koin.propertyRegistry.saveProperties(mapOf(MELRAVEL_BRAND_CONFIG_KEY to config))

            return this
        }
    }
}
