/*
 * Registers the growthVerse dependency graph with Koin: HTTP clients, product and search data
 * sources and repositories, services and use cases. Each definition pulls its constructor
 * arguments with get() when it is first resolved, not while the module is built, so declaration
 * order inside the block does not matter. Types such as TcKtorLogger, MsAuthRepository or
 * ReviCoRepository must come from other loaded modules. A single yields one shared instance per
 * Koin container and a factory yields a fresh object per request, so a factory dependency of a
 * single is captured once and kept for the single's lifetime. Every use case is also bound to
 * TcUseCase, TcUseCaseNoParam or TcUseCaseNoParamFlow, so it can be looked up by that base type as
 * well.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.staff.service.StaffService
import com.melravel.app.modules.growthVerse.cart.store.DefaultGvCartItemCountState
import com.melravel.app.modules.growthVerse.cart.store.GvCartItemCountState
import com.melravel.app.modules.growthVerse.cart.useCase.AddToCartUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.UpdateCartItemCountUseCase
import com.melravel.app.modules.growthVerse.config.GvKoinConfig
import com.melravel.app.modules.growthVerse.cvAction.useCase.ExecuteCvActionUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteCoordinateTopUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteItemTopUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteProductListUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteStaffTopUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import com.melravel.app.modules.growthVerse.httpClient.GvHttpClient
import com.melravel.app.modules.growthVerse.httpClient.GvSearchHttpClient
import com.melravel.app.modules.growthVerse.product.dataSource.memory.DefaultGvProductMemoryDataSource
import com.melravel.app.modules.growthVerse.product.dataSource.memory.GvProductMemoryDataSource
import com.melravel.app.modules.growthVerse.product.dataSource.remote.DefaultGvProductRemoteDataSource
import com.melravel.app.modules.growthVerse.product.dataSource.remote.GvProductRemoteDataSource
import com.melravel.app.modules.growthVerse.product.repository.DefaultGvProductRepository
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.useCase.GetColorAndSizeUseCase
import com.melravel.app.modules.growthVerse.product.useCase.GetProductDetailBelowFoldUseCase
import com.melravel.app.modules.growthVerse.product.useCase.GetProductDetailUseCase
import com.melravel.app.modules.growthVerse.product.useCase.GetRankingProductsUseCase
import com.melravel.app.modules.growthVerse.product.useCase.RefreshBrandDetailProductFavoritesUseCase
import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductDetailFavoritesUseCase
import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductFavoritesUseCase
import com.melravel.app.modules.growthVerse.recommend.useCase.GetUserToItemRecommendUseCase
import com.melravel.app.modules.growthVerse.recommend.useCase.GvInfiniteRecommendUseCase
import com.melravel.app.modules.growthVerse.search.dataSource.remote.DefaultGvSearchRemoteDataSource
import com.melravel.app.modules.growthVerse.search.dataSource.remote.GvSearchRemoteDataSource
import com.melravel.app.modules.growthVerse.search.repository.DefaultGvSearchRepository
import com.melravel.app.modules.growthVerse.search.repository.GvSearchRepository
import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.growthVerse.search.useCase.GetGvAiTextSearchChunkUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetGvProductsUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetGvUserToItemRecommendChunkUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetSearchSuggestionsUseCase
import com.melravel.app.modules.growthVerse.search.useCase.ResolveSearchProductsResultFilterDisplayNamesUseCase
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.remote.httpClient.TcStaticHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// A new module is built on every access.
val com_melravel_app_modules_growthverse_config_GvKoinConfig: Module get() = module {
    // The primary type is GvHttpClient, the concrete type DefaultGvProductRemoteDataSource asks
    // for below. The bind only adds BaseHttpClient as an extra lookup type.
    single {
        val tcKtorLogger = get<TcKtorLogger>()
        val tcNetworkMonitor = get<TcNetworkMonitor>()
        GvHttpClient(tcKtorLogger, tcNetworkMonitor)
    }.bind(BaseHttpClient::class)
    // Same constructor arguments as the client above, but a separate singleton.
    // DefaultGvSearchRemoteDataSource requests it by its concrete type GvSearchHttpClient, so that
    // lookup never picks up the other client.
    single {
        val tcKtorLogger = get<TcKtorLogger>()
        val tcNetworkMonitor = get<TcNetworkMonitor>()
        GvSearchHttpClient(tcKtorLogger, tcNetworkMonitor)
    }.bind(BaseHttpClient::class)
    // Single, so any later request for GvProductMemoryDataSource gets the same instance the
    // product repository was given.
    single { DefaultGvProductMemoryDataSource() }.bind(GvProductMemoryDataSource::class)
    // The repository is a single but its remote data source is a factory, so the remote instance
    // built on the repository's first resolution is the one it keeps for the container's life.
    single {
        val gvProductRemoteDataSource = get<GvProductRemoteDataSource>()
        val gvProductMemoryDataSource = get<GvProductMemoryDataSource>()
        // GvCartItemCountState is declared further down. That works because this get runs when the
        // repository is first requested, not when the module is assembled.
        val gvCartItemCountState = get<GvCartItemCountState>()
        DefaultGvProductRepository(gvProductRemoteDataSource, gvProductMemoryDataSource, gvCartItemCountState)
    }.bind(GvProductRepository::class)
    // There is no bind, so this resolves only as GvProductService. GvSearchRepository is a
    // factory, so this single keeps the one search repository made on its first resolution, while
    // use cases that ask for GvSearchRepository directly each get their own.
    single {
        val gvProductRepository = get<GvProductRepository>()
        val gvSearchRepository = get<GvSearchRepository>()
        val commonRepository = get<MsCommonRepository>()
        val authRepository = get<MsAuthRepository>()
        GvProductService(gvProductRepository, gvSearchRepository, commonRepository, authRepository)
    }
    // One cart-count state per container, handed to the product repository and to the observe and
    // update cart-count use cases, so all three hold the same object.
    single { DefaultGvCartItemCountState() }.bind(GvCartItemCountState::class)
    // Use cases are factories, so each get builds a new instance, while singles they depend on,
    // such as GvProductRepository, stay shared across them.
    factory {
        val authRepository = get<MsAuthRepository>()
        val gvProductRepository = get<GvProductRepository>()
        ExecuteCvActionUseCase(authRepository, gvProductRepository)
    }.bind(TcUseCase::class)
    factory {
        val gvProductSearchService = get<GvProductSearchService>()
        GetUserToItemRecommendUseCase(gvProductSearchService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductSearchService = get<GvProductSearchService>()
        GvInfiniteRecommendUseCase(gvProductSearchService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductRepository = get<GvProductRepository>()
        val authRepository = get<MsAuthRepository>()
        UpdateFavoriteProductUseCase(gvProductRepository, authRepository)
    }.bind(TcUseCase::class)
    factory {
        val gvProductRepository = get<GvProductRepository>()
        GetFavoriteProductListUseCase(gvProductRepository)
    }.bind(TcUseCase::class)
    // Bound to TcUseCaseNoParam rather than TcUseCase. StaffService here and CoordinateService in
    // the next definition come from other modules.
    factory {
        val staffService = get<StaffService>()
        GetFavoriteStaffTopUseCase(staffService)
    }.bind(TcUseCaseNoParam::class)
    factory {
        val coordinateService = get<CoordinateService>()
        GetFavoriteCoordinateTopUseCase(coordinateService)
    }.bind(TcUseCaseNoParam::class)
    // Each resolution builds a new GvProductReviewService, because that is a factory, and reuses
    // the shared GvProductRepository and GvProductService singles. MsAuthService comes from
    // another module.
    factory {
        val gvProductRepository = get<GvProductRepository>()
        val authRepository = get<MsAuthRepository>()
        val authService = get<MsAuthService>()
        val gvProductService = get<GvProductService>()
        val gvProductReviewService = get<GvProductReviewService>()
        GetFavoriteItemTopUseCase(gvProductRepository, authRepository, authService, gvProductService,
            gvProductReviewService)
    }.bind(TcUseCaseNoParam::class)
    // The single product repository requests this once, on its first resolution; any other direct
    // request gets a new data source. TcStaticHttpClient comes from another module.
    factory {
        val gvHttpClient = get<GvHttpClient>()
        val tcStaticHttpClient = get<TcStaticHttpClient>()
        DefaultGvProductRemoteDataSource(gvHttpClient, tcStaticHttpClient)
    }.bind(GvProductRemoteDataSource::class)
    // There is no bind, so this resolves only by its concrete type, and a new instance is built
    // from the ReviCoRepository supplied elsewhere on every request.
    factory {
        val reviCoRepository = get<ReviCoRepository>()
        GvProductReviewService(reviCoRepository)
    }
    factory {
        val gvProductService = get<GvProductService>()
        RefreshProductFavoritesUseCase(gvProductService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductService = get<GvProductService>()
        RefreshProductDetailFavoritesUseCase(gvProductService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductService = get<GvProductService>()
        GetRankingProductsUseCase(gvProductService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductService = get<GvProductService>()
        RefreshBrandDetailProductFavoritesUseCase(gvProductService)
    }.bind(TcUseCase::class)
    factory {
        val tcCoreRepository = get<TcCoreRepository>()
        val gvProductService = get<GvProductService>()
        GetColorAndSizeUseCase(tcCoreRepository, gvProductService)
    }.bind(TcUseCase::class)
    // Combines a per-request GvProductReviewService and GvSearchRepository with the shared
    // GvProductService. The search repository here is a different instance from the one held
    // inside GvProductService.
    factory {
        val gvProductReviewService = get<GvProductReviewService>()
        val gvSearchRepository = get<GvSearchRepository>()
        val gvProductService = get<GvProductService>()
        val coordinateRepository = get<MsCoordinateRepository>()
        val authRepository = get<MsAuthRepository>()
        GetProductDetailBelowFoldUseCase(gvProductReviewService, gvSearchRepository, gvProductService,
            coordinateRepository, authRepository)
    }.bind(TcUseCase::class)
    factory {
        val gvProductService = get<GvProductService>()
        val gvProductReviewService = get<GvProductReviewService>()
        val gvProductRepository = get<GvProductRepository>()
        val authRepository = get<MsAuthRepository>()
        GetProductDetailUseCase(gvProductService, gvProductReviewService, gvProductRepository, authRepository)
    }.bind(TcUseCase::class)
    // The search client is fetched by concrete type, so its BaseHttpClient binding plays no part
    // here.
    factory {
        val gvSearchHttpClient = get<GvSearchHttpClient>()
        DefaultGvSearchRemoteDataSource(gvSearchHttpClient)
    }.bind(GvSearchRemoteDataSource::class)
    // Factory over a factory: each repository request also builds a new remote data source beneath
    // it.
    factory {
        val gvSearchRemoteDataSource = get<GvSearchRemoteDataSource>()
        DefaultGvSearchRepository(gvSearchRemoteDataSource)
    }.bind(GvSearchRepository::class)
    // Factory with no bind, so each use case that asks for it gets a separate service, each with
    // its own new search repository, while GvProductRepository stays the shared single.
    factory {
        val gvProductRepository = get<GvProductRepository>()
        val gvSearchRepository = get<GvSearchRepository>()
        val authRepository = get<MsAuthRepository>()
        val commonRepository = get<MsCommonRepository>()
        val reviCoRepository = get<ReviCoRepository>()
        GvProductSearchService(gvProductRepository, gvSearchRepository, authRepository, commonRepository,
            reviCoRepository)
    }
    factory {
        val gvProductSearchService = get<GvProductSearchService>()
        GetGvProductsUseCase(gvProductSearchService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductSearchService = get<GvProductSearchService>()
        GetGvUserToItemRecommendChunkUseCase(gvProductSearchService)
    }.bind(TcUseCase::class)
    factory {
        val gvSearchRepository = get<GvSearchRepository>()
        val authRepository = get<MsAuthRepository>()
        GetSearchSuggestionsUseCase(gvSearchRepository, authRepository)
    }.bind(TcUseCase::class)
    factory {
        val gvProductRepository = get<GvProductRepository>()
        val melravelBrandService = get<MelravelBrandService>()
        ResolveSearchProductsResultFilterDisplayNamesUseCase(gvProductRepository, melravelBrandService)
    }.bind(TcUseCase::class)
    factory {
        val gvProductSearchService = get<GvProductSearchService>()
        GetGvAiTextSearchChunkUseCase(gvProductSearchService)
    }.bind(TcUseCase::class)
    // The only definition bound to TcUseCaseNoParamFlow. It is built on the shared cart-count
    // single, not on a copy.
    factory {
        val gvCartItemCountState = get<GvCartItemCountState>()
        ObserveCartItemCountUseCase(gvCartItemCountState)
    }.bind(TcUseCaseNoParamFlow::class)
    // Bound to TcUseCaseNoParam, so it is also resolvable by that base type alongside the staff,
    // coordinate and item favorite use cases.
    factory {
        val authRepository = get<MsAuthRepository>()
        val gvProductRepository = get<GvProductRepository>()
        GetCartInfoUseCase(authRepository, gvProductRepository)
    }.bind(TcUseCaseNoParam::class)
    // Gets the same GvCartItemCountState object as the observe use case and the product
    // repository.
    factory {
        val gvCartItemCountState = get<GvCartItemCountState>()
        UpdateCartItemCountUseCase(gvCartItemCountState)
    }.bind(TcUseCase::class)
    factory {
        val gvProductRepository = get<GvProductRepository>()
        val authRepository = get<MsAuthRepository>()
        AddToCartUseCase(gvProductRepository, authRepository)
    }.bind(TcUseCase::class)
}

/**
 * The GvKoinConfig receiver is not read. The property only forwards to the top-level getter,
 * giving the config type a module accessor.
 */
val GvKoinConfig.module: Module get() = com_melravel_app_modules_growthverse_config_GvKoinConfig
