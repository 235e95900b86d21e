/*
 * Koin module that scans the member package for annotated components to register.
 */
package com.melravel.app.modules.melravel.member.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.melravel.member")
class MsMemberKoinConfig {
}
