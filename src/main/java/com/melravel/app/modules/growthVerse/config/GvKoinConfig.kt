package com.melravel.app.modules.growthVerse.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * 상품 서비스 모듈 Koin 설정
 *
 * 상품 서비스 모듈의 의존성 주입을 설정하는 클래스입니다.
 */
@Module
@ComponentScan("com.melravel.app.modules.growthVerse")
class GvKoinConfig(
) {
}
