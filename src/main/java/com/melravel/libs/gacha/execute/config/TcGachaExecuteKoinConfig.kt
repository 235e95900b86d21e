/*
 * Declares a Koin module that scans this package for annotated components.
 */
package com.melravel.libs.gacha.execute.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
public class TcGachaExecuteKoinConfig
