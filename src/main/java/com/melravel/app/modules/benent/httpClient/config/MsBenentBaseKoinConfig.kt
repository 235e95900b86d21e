/*
 * Koin module whose component scan collects annotated definitions from the httpClient package and
 * its subpackages.
 */
package com.melravel.app.modules.benent.httpClient.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.benent.httpClient")
class MsBenentBaseKoinConfig
