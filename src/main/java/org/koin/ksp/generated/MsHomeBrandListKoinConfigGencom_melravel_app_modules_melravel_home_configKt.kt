/*
 * Builds a Koin module with no definitions for MsHomeBrandListKoinConfig, so loading it through
 * the module property registers nothing.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.melravel.home.config.MsHomeBrandListKoinConfig
import org.koin.dsl.module

public fun getCom_melravel_app_modules_melravel_home_config_MsHomeBrandListKoinConfig(): org.koin.core.module.Module {
    return module {
        
    }
}

/**
 * Each read calls the builder again and returns a new, empty Module object.
 */
public val MsHomeBrandListKoinConfig.module: org.koin.core.module.Module get() {
    return getCom_melravel_app_modules_melravel_home_config_MsHomeBrandListKoinConfig()
}
