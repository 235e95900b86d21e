/*
 * A Koin module that scans the melravel contents package for annotated components.
 */
package com.melravel.app.modules.melravel.contents.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan(value = ["com.melravel.app.modules.melravel.contents"])
class MsContentsKoinConfig
