package com.melravel.app.modules.melravel.home.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * The scan covers every annotated class under com.melravel.app.modules.melravel.home and its
 * subpackages.
 */
@Module
@ComponentScan("com.melravel.app.modules.melravel.home")
class MsHomeBrandListKoinConfig {}
