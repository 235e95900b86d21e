package com.melravel.libs.contents.config

import com.melravel.libs.core.config.TcConfig

/**
 * 이 모듈의 구성 인터페이스입니다.
 * 이 모듈과 관련된 필수 설정 항목을 정의합니다.
 */
interface TcContentsConfig: TcConfig
