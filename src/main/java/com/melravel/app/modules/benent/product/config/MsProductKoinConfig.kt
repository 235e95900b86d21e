/*
 * Koin module that scans the product package, registering annotated classes such as the remote
 * data source.
 */
package com.melravel.app.modules.benent.product.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.benent.product")
class MsProductKoinConfig
