/*
 * Supplies an empty Koin module for FclBrandKoinConfig, so loading it adds no definitions.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.fcl.brand.config.FclBrandKoinConfig
import org.koin.core.module.Module
import org.koin.dsl.module

public fun getCom_melravel_app_modules_fcl_brand_config_FclBrandKoinConfig(): Module =
    module(createdAtStart = false) {
    }

/**
 * Each read returns a new empty Module object.
 */
public val FclBrandKoinConfig.module: Module
    get() = getCom_melravel_app_modules_fcl_brand_config_FclBrandKoinConfig()
