@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.melravel.libs.shop.config

import org.koin.core.KoinApplication
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.libs.shop")
class TcShopKoinConfig {
  companion object {

    /**
     * Key under which the shop config is saved as a Koin property. Anything reading it must use
     * this same key.
     */
    private const val MELRAVEL_SHOP_CONFIG_KEY = "melravelShopConfig"

    /**
     * KoinApplication에 TcShopConfig 설정 적용
     *
     * @param config TcShopConfig 리스너
     * @return KoinApplication 확장 함수 호출 객체
     * @receiver KoinApplication
     */
    @Suppress("unused")
    fun KoinApplication.melravelShopConfig(
      config: TcShopConfig,
    ): KoinApplication {
      this.koin.propertyRegistry.saveProperties(mapOf(MELRAVEL_SHOP_CONFIG_KEY to config))
      // Returns the same application so the call can be chained.
      return this
    }
  }
}
