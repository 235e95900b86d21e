/*
 * Registers the selected-area weather chain with Koin: a local data source, a repository that
 * wraps it, and three use cases that save, read and subscribe to the selected area through that
 * repository. Every definition is a factory, so each get builds a fresh object along with fresh
 * dependencies beneath it, and nothing is shared between callers. Resolution runs lazily from use
 * case to repository to data source when an instance is requested, so the order of declarations
 * inside the block does not matter. Each definition also binds an interface type, so callers can
 * request the abstraction instead of the concrete class.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.appleWeather.config.AppleWeatherKoinConfig
import com.melravel.app.modules.appleWeather.dataSource.local.DefaultMsWeatherLocalDataSource
import com.melravel.app.modules.appleWeather.dataSource.local.MsWeatherLocalDataSource
import com.melravel.app.modules.appleWeather.repository.DefaultMsWeatherLocalRepository
import com.melravel.app.modules.appleWeather.repository.MsWeatherLocalRepository
import com.melravel.app.modules.appleWeather.useCase.GetSelectedAreaUseCase
import com.melravel.app.modules.appleWeather.useCase.SaveSelectedAreaUseCase
import com.melravel.app.modules.appleWeather.useCase.SubscribeSelectedAreaUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

public fun getCom_melravel_app_modules_appleweather_config_AppleWeatherKoinConfig(): Module =
    module(createdAtStart = false) {
        factory(
            qualifier = null,
        ) {
            DefaultMsWeatherLocalDataSource(
            )
        }.also{
            // Binding KoinComponent as well lets lookups for that type also reach this data
            // source.
            it.binds(arrayOf(MsWeatherLocalDataSource::class, KoinComponent::class))
        }

        factory(
            qualifier = null,
        ) {
            DefaultMsWeatherLocalRepository(
                localDataSource = get<MsWeatherLocalDataSource>(),
            )
        }.also{
            it.bind(MsWeatherLocalRepository::class)
        }

        factory(
            qualifier = null,
        ) {
            SaveSelectedAreaUseCase(
                repository = get<MsWeatherLocalRepository>(),
            )
        }.also{
            it.bind(TcUseCase::class)
        }

        factory(
            qualifier = null,
        ) {
            GetSelectedAreaUseCase(
                repository = get<MsWeatherLocalRepository>(),
            )
        }.also{
            it.bind(TcUseCaseNoParam::class)
        }

        factory(
            qualifier = null,
        ) {
            SubscribeSelectedAreaUseCase(
                repository = get<MsWeatherLocalRepository>(),
            )
        }.also{
            it.bind(TcUseCaseNoParamFlow::class)
        }
    }

/**
 * Each read calls the builder again and returns a new Module instance, not a cached one.
 */
public val AppleWeatherKoinConfig.module: Module
    get() = getCom_melravel_app_modules_appleweather_config_AppleWeatherKoinConfig()
