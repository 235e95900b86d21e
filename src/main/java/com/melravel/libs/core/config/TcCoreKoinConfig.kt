/*
 * Defines the core Koin module, which includes ContextModule and scans the core package, plus a
 * KoinApplication extension that registers the app's TcCoreConfig as a Koin property.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.core.config

import com.melravel.libs.core.util.context.ContextModule
import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Melravel Core モジュール設定クラス
 */
@Module(
    includes = [
        ContextModule::class,
    ],
)
@ComponentScan("com.melravel.libs.core")
class TcCoreKoinConfig {
    companion object {
        const val MELRAVEL_CORE_CONFIG_KEY = "melravelConfig"

        /**
         * Melravel Core Factory を生成
         * @param config 環境設定のリスト
         */
        fun KoinApplication.melravelCoreConfig(config: TcCoreConfig): KoinApplication =
            apply {
                // The whole config object is stored as one property under
                // MELRAVEL_CORE_CONFIG_KEY, and apply returns the same KoinApplication for
                // chaining.
                val properties = mapOf(MELRAVEL_CORE_CONFIG_KEY to config)
                koin.propertyRegistry.saveProperties(properties)
            }
    }
}
