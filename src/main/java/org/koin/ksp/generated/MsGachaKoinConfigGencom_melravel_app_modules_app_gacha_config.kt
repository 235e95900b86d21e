/*
 * Builds the Koin module for MsGachaKoinConfig, registering one shared modal session state and two
 * gacha use cases that are created fresh on each lookup and bound to TcUseCase.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.gacha.config.MsGachaKoinConfig
import com.melravel.app.modules.app.gacha.dataSource.memory.MsGachaModalSessionState
import com.melravel.app.modules.app.gacha.useCase.ExecuteDailyGachaUseCase
import com.melravel.app.modules.app.gacha.useCase.MsExecuteConsecutiveLaunchGachaUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val MsGachaKoinConfig.module: Module get() =
    getCom_melravel_app_modules_app_gacha_config_MsGachaKoinConfig()

fun getCom_melravel_app_modules_app_gacha_config_MsGachaKoinConfig(): Module = module {

    // single keeps one instance per Koin container, so every consumer that injects it sees the
    // same session state for the container's lifetime.
    single { _ -> MsGachaModalSessionState() }

    // The second dependency is the library's ExecuteDailyGachaUseCase of the same simple name.
    factory { _ ->
        ExecuteDailyGachaUseCase(get(), get<com.melravel.libs.gacha.execute.useCase.ExecuteDailyGachaUseCase>())
    } bind TcUseCase::class

    factory { _ -> MsExecuteConsecutiveLaunchGachaUseCase(get(), get()) } bind TcUseCase::class
}
