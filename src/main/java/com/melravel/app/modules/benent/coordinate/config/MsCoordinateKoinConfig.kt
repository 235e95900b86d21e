package com.melravel.app.modules.benent.coordinate.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * MsCoordinateKoinConfig
 *
 * Coordinate 모듈의 Koin 의존성 주입 설정.
 *
 * 모듈 내 모든 @Factory, @Single 애노테이션이 붙은 컴포넌트를 스캔하여 Koin에 등록합니다.
 */
@ComponentScan("com.melravel.app.modules.benent.coordinate")
@Module
class MsCoordinateKoinConfig
