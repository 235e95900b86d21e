/*
 * Declares a Koin module that registers annotated components found under the common package.
 */
package com.melravel.app.modules.app.common.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.app.common")
class MsCommonKoinConfig
