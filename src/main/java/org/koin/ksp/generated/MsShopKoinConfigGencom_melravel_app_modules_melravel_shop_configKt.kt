/*
 * Registers shop-feature dependencies with Koin. Every definition is a factory, so each lookup
 * builds a new instance and its constructor arguments are resolved from the container at that
 * moment. Remote data flows from the HTTP client into the remote data source, then into the shop
 * repository. Use cases draw on repositories and the auth service, most of which come from other
 * modules. Those modules must be loaded with this one, or resolution fails when an instance is
 * first requested.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.app.modules.melravel.shop.config.MsShopKoinConfig
import com.melravel.app.modules.melravel.shop.dataSource.remote.DefaultMsShopRemoteDataSource
import com.melravel.app.modules.melravel.shop.dataSource.remote.MsShopRemoteDataSource
import com.melravel.app.modules.melravel.shop.repository.MsDefaultShopRepository
import com.melravel.app.modules.melravel.shop.repository.MsShopRepository
import com.melravel.app.modules.melravel.shop.useCase.MsGetFavoriteShopListUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsGetSelectablePrefecturesUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsGetSelectableShopCategoriesUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsGetShopDetailUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsGetShopsBaseUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsGetShopsUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsRegisterFavoriteShopsUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsUnregisterFavoriteShopsUseCase
import com.melravel.app.modules.melravel.shop.useCase.MsUpdateFavoriteShopsUseCase
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.category.repository.TcCategoryRepository
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.shop.repository.TcShopRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter runs the module builder on every read, so each access returns a freshly built Module
 * rather than a cached one.
 */
public val com_melravel_app_modules_melravel_shop_config_MsShopKoinConfig: Module
  get() = module {
    // Binding to MsShopRemoteDataSource lets the repository below request the interface and
    // receive this implementation.
    factory<DefaultMsShopRemoteDataSource> { _ ->
        DefaultMsShopRemoteDataSource(
          get<TcHttpClient>()
        )
      }.bind(MsShopRemoteDataSource::class)

    // Resolves its data source through the interface bound above, so swapping that binding changes
    // what this repository talks to.
    factory<MsDefaultShopRepository> { _ ->
        MsDefaultShopRepository(
          get<MsShopRemoteDataSource>()
        )
      }.bind(MsShopRepository::class)

    // Arguments are passed positionally, so their order must match the constructor; several use
    // cases below take the same two services in the opposite order.
    factory<MsGetShopsBaseUseCase> { _ ->
        MsGetShopsBaseUseCase(
          get<TcShopRepository>(),
          get<TcAuthService>()
        )
      }.bind(TcUseCase::class)

    factory<MsGetShopDetailUseCase> { _ ->
        MsGetShopDetailUseCase(
          get<TcShopRepository>(),
          get<TcAuthService>()
        )
      }.bind(TcUseCase::class)

    factory<MsUnregisterFavoriteShopsUseCase> { _ ->
        MsUnregisterFavoriteShopsUseCase(
          get<TcAuthService>(),
          get<TcShopRepository>()
        )
      }.bind(TcUseCase::class)

    // Bound to TcUseCaseNoParam instead of TcUseCase, unlike the other use cases here.
    factory<MsGetFavoriteShopListUseCase> { _ ->
        MsGetFavoriteShopListUseCase(
          get<TcAuthService>(),
          get<TcShopRepository>()
        )
      }.bind(TcUseCaseNoParam::class)

    factory<MsRegisterFavoriteShopsUseCase> { _ ->
        MsRegisterFavoriteShopsUseCase(
          get<TcAuthService>(),
          get<TcShopRepository>()
        )
      }.bind(TcUseCase::class)

    // Also needs MsCommonRepository, which has to be defined in another loaded module.
    factory<MsUpdateFavoriteShopsUseCase> { _ ->
        MsUpdateFavoriteShopsUseCase(
          get<TcAuthService>(),
          get<TcShopRepository>(),
          get<MsCommonRepository>()
        )
      }.bind(TcUseCase::class)

    factory<MsGetShopsUseCase> { _ ->
        MsGetShopsUseCase(
          get<TcShopRepository>(),
          get<TcAuthService>()
        )
      }.bind(TcUseCase::class)

    factory<MsGetSelectablePrefecturesUseCase> { _ ->
        MsGetSelectablePrefecturesUseCase(
          get<TcShopRepository>()
        )
      }.bind(TcUseCase::class)

    // Uses the category repository rather than the shop repository.
    factory<MsGetSelectableShopCategoriesUseCase> { _ ->
        MsGetSelectableShopCategoriesUseCase(
          get<TcCategoryRepository>()
        )
      }.bind(TcUseCase::class)
  }

/**
 * Exposes the same module through the config type, so this also builds a new Module on each read.
 */
public val MsShopKoinConfig.module: Module
  get() = com_melravel_app_modules_melravel_shop_config_MsShopKoinConfig
