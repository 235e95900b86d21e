@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.gacha.info.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * # Gacha Koin 설정
 *
 * Melravel 라이브러리 중 Gacha 라이브러리를 사용하기 위한 모듈입니다.
 */
@Module
@ComponentScan("com.melravel.libs.gacha")
class TcGachaKoinConfig {
    companion object {
        private const val MELRAVEL_GACHA_CONFIG_KEY = "melravelGachaConfig"

        /**
         * Gacha 설정
         *
         * @param config Gacha 설정
         *
         * @see [TcGachaConfig]
         */
        fun KoinApplication.melravelGachaConfig(config: TcGachaConfig): KoinApplication {
            // Kept as a Koin property under MELRAVEL_GACHA_CONFIG_KEY, so anything reading the config
            // must use that same key.
            koin.propertyRegistry.saveProperties(
                mapOf(MELRAVEL_GACHA_CONFIG_KEY to config),
            )

            // Returns the receiver so the call can be chained in Koin setup.
            return this
        }
    }
}
