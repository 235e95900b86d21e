/*
 * Koin module that picks up annotated components under the fcl.brand package.
 */
package com.melravel.app.modules.fcl.brand.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan("com.melravel.app.modules.fcl.brand")

@Module
class FclBrandKoinConfig
