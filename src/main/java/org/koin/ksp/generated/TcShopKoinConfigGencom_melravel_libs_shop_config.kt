/*
 * Registers Koin factory definitions for the shop code, so every resolution builds a new object
 * instead of sharing one. Data flows from TcHttpClient into the remote data source, then into the
 * repository, then into the use cases, each resolved through the interface named in bind.
 * TcHttpClient, TcAuthService, TcCoreService and TcCoreRepository are not defined here, so a
 * module that provides them must be loaded as well, or get fails when these factories run.
 */
package org.koin.ksp.generated

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.service.TcCoreService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.shop.config.TcShopKoinConfig
import com.melravel.libs.shop.dataSource.remote.DefaultTcShopRemoteDataSource
import com.melravel.libs.shop.dataSource.remote.TcShopRemoteDataSource
import com.melravel.libs.shop.repository.DefaultTcShopRepository
import com.melravel.libs.shop.repository.TcShopRepository
import com.melravel.libs.shop.useCase.GetPrefecturesUseCase
import com.melravel.libs.shop.useCase.GetShopDetailUseCase
import com.melravel.libs.shop.useCase.GetShopsByLocationUseCase
import com.melravel.libs.shop.useCase.RequestLocationPermissionUseCase
import com.melravel.libs.shop.useCase.UpdateFavoriteShopsUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// A new module instance is built on every access
public val com_melravel_libs_shop_config_TcShopKoinConfig: Module get() = module {
    factory { _ -> DefaultTcShopRemoteDataSource(get<TcHttpClient>()) } bind(TcShopRemoteDataSource::class)
    factory { _ -> DefaultTcShopRepository(get<TcShopRemoteDataSource>()) } bind(TcShopRepository::class)
    // Four use cases share TcUseCase as a secondary type, and each one can still be resolved by
    // its own concrete class.
    factory { _ -> GetShopsByLocationUseCase(get<TcShopRepository>(), get<TcAuthService>()) } bind(TcUseCase::class)
    factory { _ -> UpdateFavoriteShopsUseCase(get<TcAuthService>(), get<TcShopRepository>()) } bind(TcUseCase::class)
    factory { _ -> GetShopDetailUseCase(get<TcShopRepository>()) } bind(TcUseCase::class)
    factory { _ -> RequestLocationPermissionUseCase(get<TcCoreService>(), get<TcCoreRepository>()) } bind(TcUseCaseNoParam::class)
    factory { _ -> GetPrefecturesUseCase(get<TcShopRepository>()) } bind(TcUseCase::class)
}

/**
 * Reads the property above, so each access through a TcShopKoinConfig also yields a freshly built
 * Module.
 */
public val TcShopKoinConfig.module: Module get() = com_melravel_libs_shop_config_TcShopKoinConfig
