/*
 * Koin module that collects every annotated definition in the gacha package.
 */
package com.melravel.app.modules.app.gacha.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.app.gacha")
class MsGachaKoinConfig
