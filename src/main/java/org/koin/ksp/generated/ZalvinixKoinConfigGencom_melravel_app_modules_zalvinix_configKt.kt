/*
 * Supplies an empty Koin module for ZalvinixKoinConfig, so loading it adds no definitions.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.zalvinix.config.ZalvinixKoinConfig
import org.koin.core.module.Module
import org.koin.dsl.module

public fun getCom_melravel_app_modules_zalvinix_config_ZalvinixKoinConfig(): Module =
    module(createdAtStart = false) {
    }

/**
 * Each read returns a new empty Module object.
 */
public val ZalvinixKoinConfig.module: Module
    get() = getCom_melravel_app_modules_zalvinix_config_ZalvinixKoinConfig()
