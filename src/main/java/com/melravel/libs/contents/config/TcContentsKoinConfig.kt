@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.contents.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * 이 모듈의 Koin DI 설정 클래스입니다.
 * 스캔 대상 패키지와 설정 주입 유틸리티를 포함합니다.
 * 이 클래스는 Koin을 사용하여 의존성 주입을 설정하는 데 사용됩니다.
 * 기본적으로 `com.melravel.libs.contents` 패키지를 스캔하여 필요한 컴포넌트를 자동으로 등록합니다.
 *
 * 사용자가 이 모듈의 설정을 Koin 애플리케이션에 적용하려면
 * `startKoin {}` 블록을 사용하여 `melravelContentsConfig()` 확장 함수를 호출해야 합니다.
 */

@ComponentScan(value = ["com.melravel.libs.contents"])
@Module
class TcContentsKoinConfig {
    companion object {
        /**
         * Property key under which the config is stored; readers must look it up by this same
         * string.
         */
        private const val MELRAVEL_CONTENTS_CONFIG_KEY = "melravelContentsConfig"

        /**
         * Koin DI에 lib 구성 설정을 주입하기 위한 확장함수입니다.
         *
         * 사용 예시:
         * startKoin {
         *    melravelContentsConfig(MyMelravelContentsConfigImpl())
         * }
         */
        fun KoinApplication.melravelContentsConfig(config: TcContentsConfig): KoinApplication {
            this.koin.propertyRegistry.saveProperties(
                mapOf(MELRAVEL_CONTENTS_CONFIG_KEY to config)
            )
            // Returns the receiver so the call can be chained inside a startKoin block.
            return this
        }
    }
}
