package com.melravel.libs.gacha.info.config

/**
 * 기본 Gacha 설정 (Default 설정)
 */
data object DefaultTcGachaConfig : TcGachaConfig
