/*
 * Koin module that scans the category package for annotated components, with an extension that
 * stores a TcCategoryConfig as a Koin property.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.category.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.libs.category")
class TcCategoryKoinConfig {
    companion object {

        private const val MELRAVEL_CATEGORY_CONFIG_KEY = "melravelCategoryConfig"

        fun KoinApplication.melravelCategoryConfig(config: TcCategoryConfig): KoinApplication {
            // Writing to propertyRegistry needs the KoinInternalApi opt-in declared at file level.
            koin.propertyRegistry.saveProperties(
                mapOf(
                    MELRAVEL_CATEGORY_CONFIG_KEY to config
                )
            )
            return this
        }
    }
}
