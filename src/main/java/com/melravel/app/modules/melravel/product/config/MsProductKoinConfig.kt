package com.melravel.app.modules.melravel.product.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * 商品情報モジュール用 Koin設定
 */
@Module
@ComponentScan("com.melravel.app.modules.melravel.product")
public class MsProductKoinConfig
