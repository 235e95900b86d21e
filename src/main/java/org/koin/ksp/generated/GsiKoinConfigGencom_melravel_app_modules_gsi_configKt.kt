/*
 * Wires the GSI remote lookup chain into Koin: an HTTP-backed remote data source, a repository
 * over it, and four use cases for geocoding, reverse geocoding, municipality lookup by prefecture
 * and city lists. All are factories, so each request constructs a new chain down to the data
 * source. The HTTP client is not defined in this module. It has to come from another module loaded
 * into the same container, or resolving any of these definitions fails when get is called.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.gsi.config.GsiKoinConfig
import com.melravel.app.modules.gsi.dataSource.remote.DefaultGsiRemoteDataSource
import com.melravel.app.modules.gsi.dataSource.remote.GsiRemoteDataSource
import com.melravel.app.modules.gsi.repository.DefaultGsiRepository
import com.melravel.app.modules.gsi.repository.GsiRepository
import com.melravel.app.modules.gsi.useCase.GeocodingUseCase
import com.melravel.app.modules.gsi.useCase.GetCityListUseCase
import com.melravel.app.modules.gsi.useCase.GetMunicipalitiesFromPrefectureUseCase
import com.melravel.app.modules.gsi.useCase.ReverseGeocodingUseCase
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_app_modules_gsi_config_GsiKoinConfig(): Module =
    module(createdAtStart = false) {
        factory(
            qualifier = null,
        ) {
            DefaultGsiRemoteDataSource(
                httpClient = get<TcHttpClient>(),
            )
        }.also{
            it.bind(GsiRemoteDataSource::class)
        }

        factory(
            qualifier = null,
        ) {
            DefaultGsiRepository(
                remoteDataSource = get<GsiRemoteDataSource>(),
            )
        }.also{
            it.bind(GsiRepository::class)
        }

        factory(
            qualifier = null,
        ) {
            GeocodingUseCase(
                repository = get<GsiRepository>(),
            )
        }.also{
            // All four use cases bind TcUseCase with no qualifier, so that type alone does not
            // identify one of them; the concrete class is the key that does.
            it.bind(TcUseCase::class)
        }

        factory(
            qualifier = null,
        ) {
            ReverseGeocodingUseCase(
                repository = get<GsiRepository>(),
            )
        }.also{
            it.bind(TcUseCase::class)
        }

        factory(
            qualifier = null,
        ) {
            GetMunicipalitiesFromPrefectureUseCase(
                gsiRepository = get<GsiRepository>(),
            )
        }.also{
            it.bind(TcUseCase::class)
        }

        factory(
            qualifier = null,
        ) {
            GetCityListUseCase(
                repository = get<GsiRepository>(),
            )
        }.also{
            it.bind(TcUseCase::class)
        }
    }

/**
 * Builds a fresh Module on each access.
 */
public val GsiKoinConfig.module: Module
    get() = getCom_melravel_app_modules_gsi_config_GsiKoinConfig()
