package com.melravel.libs.ui.navigation.stack

import com.melravel.libs.ui.navigation.base.TcConfig

/**
 * config
 * - config 한 가지만 다루는 경우 예외적으로 Base 등록
 */
interface TcStackConfig : TcConfig {
    /**
     * 스택 구성 중 최상단(root) 에 위치한 스택임을 표현하는 마커 인터페이스
     */
    interface Top : TcStackConfig

    /**
     * Web 계열 스택 구성을 표현하기 위한 마커 인터페이스
     */
    interface Web : TcStackConfig
}
