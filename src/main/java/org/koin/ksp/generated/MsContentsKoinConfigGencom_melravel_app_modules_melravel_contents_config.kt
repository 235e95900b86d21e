/*
 * Exposes an empty Koin module for MsContentsKoinConfig, so loading it registers no definitions at
 * all.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.melravel.contents.config.MsContentsKoinConfig
import org.koin.core.module.Module
import org.koin.dsl.module

public val MsContentsKoinConfig.module: Module get() =
    getCom_melravel_app_modules_melravel_contents_config_MsContentsKoinConfig()

fun getCom_melravel_app_modules_melravel_contents_config_MsContentsKoinConfig(): Module = module {
}
