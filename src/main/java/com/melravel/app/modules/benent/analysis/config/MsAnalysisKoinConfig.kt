/*
 * Koin module that finds annotated components under the analysis package by component scanning.
 */
package com.melravel.app.modules.benent.analysis.config

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.melravel.app.modules.benent.analysis")
class MsAnalysisKoinConfig
