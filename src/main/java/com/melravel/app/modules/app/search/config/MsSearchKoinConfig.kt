/*
 * Koin module that scans the search package and registers its annotated components.
 */
package com.melravel.app.modules.app.search.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.app.search")
class MsSearchKoinConfig {
}
