/*
 * Koin module whose component scan registers annotated classes under the brand package.
 */
package com.melravel.app.modules.melravel.brand.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.melravel.brand")
class MsBrandKoinConfig
