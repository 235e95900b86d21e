/*
 * Registers the shop module with Koin by scanning its package.
 */
package com.melravel.app.modules.melravel.shop.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.melravel.shop")
class MsShopKoinConfig
