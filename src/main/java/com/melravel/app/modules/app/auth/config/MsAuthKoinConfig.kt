/*
 * Koin module that scans the auth package for annotated components.
 */
package com.melravel.app.modules.app.auth.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.app.auth")
class MsAuthKoinConfig
