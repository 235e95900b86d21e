/*
 * Exposes an empty Koin module through an extension property on TcGachaExecuteKoinConfig, so
 * loading it registers no definitions.
 */
package org.koin.ksp.generated

import com.melravel.libs.gacha.execute.config.TcGachaExecuteKoinConfig
import org.koin.core.module.Module
import org.koin.dsl.module

val TcGachaExecuteKoinConfig.module: Module get() = getCom_melravel_libs_gacha_execute_config_TcGachaExecuteKoinConfig()
fun getCom_melravel_libs_gacha_execute_config_TcGachaExecuteKoinConfig() = module {
}
