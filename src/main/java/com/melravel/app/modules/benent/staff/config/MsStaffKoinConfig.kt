package com.melravel.app.modules.benent.staff.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * 직원 모듈의 Koin 의존성 주입 설정을 정의하는 클래스입니다.
 *
 * `com.melravel.app.modules.benent.staff` 패키지 내에 정의된 클래스들을 스캔하여 의존성 주입 대상으로 등록합니다.
 */
@ComponentScan("com.melravel.app.modules.benent.staff")
@Module
class MsStaffKoinConfig
