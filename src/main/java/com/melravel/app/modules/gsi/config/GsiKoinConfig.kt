/*
 * Koin module that picks up annotated classes under the gsi package.
 */
package com.melravel.app.modules.gsi.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.gsi")
class GsiKoinConfig
