package com.melravel.libs.contents.config

/**
 * 이 모듈의 기본 설정 구현입니다.
 * 별도의 설정이 필요 없는 경우 기본값으로 사용됩니다.
 */


data object DefaultTcContentsConfig : TcContentsConfig
