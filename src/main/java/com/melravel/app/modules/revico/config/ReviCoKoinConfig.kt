package com.melravel.app.modules.revico.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Revico SDK를 위한 Koin DI 설정
 * @ComponentScan 어노테이션을 통해 해당 패키지 하위의 모든 클래스를 자동으로 스캔합니다.
 */
@Module
@ComponentScan("com.melravel.app.modules.revico")
class ReviCoKoinConfig
