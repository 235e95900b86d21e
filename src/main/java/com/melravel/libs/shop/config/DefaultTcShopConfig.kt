package com.melravel.libs.shop.config

/**
 * [DefaultTcShopConfig]
 *
 * 테코 Shop 라이브러리 기본 config 정보
 */
data object DefaultTcShopConfig : TcShopConfig
