package com.melravel.libs.shop.config

import com.melravel.libs.core.config.TcConfig

/**
 * [TcShopConfig]
 *
 * 테코 Shop 라이브러리에서 사용되는 config 정보 */
interface TcShopConfig: TcConfig
