package com.melravel.app.modules.benent.brand.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * 브랜드 관련 컴포넌트를 Koin DI 컨테이너에 등록하기 위한 설정 클래스.
 * 이 어노테이션은 `com.melravel.app.modules.benent.brand` 패키지 및 하위 패키지의
 * 모든 컴포넌트를 스캔하여 자동으로 Koin에 등록합니다.
 */
@ComponentScan("com.melravel.app.modules.benent.brand")
@Module
class MsBrandKoinConfig
