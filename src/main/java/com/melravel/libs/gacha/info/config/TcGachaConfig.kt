package com.melravel.libs.gacha.info.config

/**
 * Gacha 설정
 *
 * 설정이 필요한 곳에는 설정을 제공하세요.
 */
sealed interface TcGachaConfig
