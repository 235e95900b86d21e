package com.melravel.app.modules.melravel.stamp.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * * 스탬프 모듈 의존성 주입 설정
 */
@Module
@ComponentScan("com.melravel.app.modules.melravel.stamp")
class StampKoinConfig
