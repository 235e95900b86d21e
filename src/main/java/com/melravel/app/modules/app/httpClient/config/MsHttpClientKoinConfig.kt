/*
 * Koin module that scans the httpClient package and registers its annotated components.
 */
package com.melravel.app.modules.app.httpClient.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.app.httpClient")
class MsHttpClientKoinConfig {
}
