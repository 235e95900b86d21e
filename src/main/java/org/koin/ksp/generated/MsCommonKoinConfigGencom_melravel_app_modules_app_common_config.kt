/*
 * Sets up the Koin module for the app's common layer and exposes it through
 * MsCommonKoinConfig.module. The module holds one shared splash state, a data source and a
 * repository, and the use cases that the app asks the container for. Most use cases receive
 * MsCommonRepository, which resolves to DefaultCommonRepository through its binds list. get<T>()
 * looks T up in the whole container when a factory runs, so GvProductService,
 * GvProductReviewService and TcCoreRepository must be registered in a module that is loaded
 * together with this one.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.common.config.MsCommonKoinConfig
import com.melravel.app.modules.app.common.dataSource.DefaultCommonLocalDataSource
import com.melravel.app.modules.app.common.dataSource.MsCommonLocalDataSource
import com.melravel.app.modules.app.common.dataSource.memory.splashState.DefaultMsSplashState
import com.melravel.app.modules.app.common.dataSource.memory.splashState.MsSplashState
import com.melravel.app.modules.app.common.repository.DefaultCommonRepository
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.app.modules.app.common.useCase.GetIntroStepUseCase
import com.melravel.app.modules.app.common.useCase.GetNotificationPermissionStatusUseCase
import com.melravel.app.modules.app.common.useCase.MsCacheCheckedItemUseCase
import com.melravel.app.modules.app.common.useCase.MsCacheSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsClearSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteCheckedItemUseCase
import com.melravel.app.modules.app.common.useCase.MsDeleteSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsGetCheckedItemUseCase
import com.melravel.app.modules.app.common.useCase.MsGetCurrentLocationUseCase
import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.app.common.useCase.MsIsFirstLaunchUseCase
import com.melravel.app.modules.app.common.useCase.MsObserveSplashCompletedUseCase
import com.melravel.app.modules.app.common.useCase.MsSetSplashCompletedUseCase
import com.melravel.app.modules.app.common.useCase.MsUpdateFirstLaunchUseCase
import com.melravel.app.modules.app.common.useCase.RefreshMsCheckedItemFavoritesUseCase
import com.melravel.app.modules.app.common.useCase.UpdateIntroStepToSelectedFavoriteBrandsUseCase
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The getter runs module { } on every read, so each access builds a new Module object rather than
 * returning a cached one.
 */
public val com_melravel_app_modules_app_common_config_MsCommonKoinConfig: Module get() = module {
  // single creates one instance per Koin container on first request. Binding it as MsSplashState
  // lets MsSetSplashCompletedUseCase and MsObserveSplashCompletedUseCase share that same object,
  // so the observer sees what the setter writes.
  single<DefaultMsSplashState> {
    DefaultMsSplashState()
  } bind MsSplashState::class

  // factory builds a new instance on every lookup. The binds list also lets
  // get<MsCommonLocalDataSource>() resolve to this definition.
  factory<DefaultCommonLocalDataSource> {
    DefaultCommonLocalDataSource()
  } binds arrayOf(
    MsCommonLocalDataSource::class,
    KoinComponent::class,
  )

  // Because this is a factory, each use case below gets its own repository instance, so no state
  // held inside the repository is shared between them.
  factory<DefaultCommonRepository> {
    DefaultCommonRepository()
  } binds arrayOf(
    MsCommonRepository::class,
    KoinComponent::class,
  )

  // Five definitions bind TcUseCase and ten bind TcUseCaseNoParam, so the concrete class is the
  // only key that names a single definition.
  factory<MsCacheCheckedItemUseCase> {
    MsCacheCheckedItemUseCase(get<MsCommonRepository>())
  } bind TcUseCase::class

  factory<MsIsFirstLaunchUseCase> {
    MsIsFirstLaunchUseCase(get<MsCommonRepository>())
  } bind TcUseCaseNoParam::class

  // This use case takes both product services instead of MsCommonRepository, so it needs those
  // services to be registered.
  factory<MsGetCheckedItemUseCase> {
    MsGetCheckedItemUseCase(get<GvProductService>(), get<GvProductReviewService>())
  } bind TcUseCaseNoParam::class

  // This is the only definition bound to TcUseCaseNoParamFlow. It reads the singleton splash
  // state, not a copy of it.
  factory<MsObserveSplashCompletedUseCase> {
    MsObserveSplashCompletedUseCase(get<MsSplashState>())
  } bind TcUseCaseNoParamFlow::class

  // This use case and MsGetCurrentLocationUseCase are the two definitions that depend on
  // TcCoreRepository.
  factory<GetNotificationPermissionStatusUseCase> {
    GetNotificationPermissionStatusUseCase(get<TcCoreRepository>())
  } bind TcUseCaseNoParam::class

  factory<MsCacheSearchHistoryUseCase> {
    MsCacheSearchHistoryUseCase(get<MsCommonRepository>())
  } bind TcUseCase::class

  factory<MsUpdateFirstLaunchUseCase> {
    MsUpdateFirstLaunchUseCase(get<MsCommonRepository>())
  } bind TcUseCaseNoParam::class

  factory<MsGetSearchHistoryUseCase> {
    MsGetSearchHistoryUseCase(get<MsCommonRepository>())
  } bind TcUseCaseNoParam::class

  factory<MsDeleteSearchHistoryUseCase> {
    MsDeleteSearchHistoryUseCase(get<MsCommonRepository>())
  } bind TcUseCase::class

  factory<MsSetSplashCompletedUseCase> {
    MsSetSplashCompletedUseCase(get<MsSplashState>())
  } bind TcUseCaseNoParam::class

  factory<MsClearSearchHistoryUseCase> {
    MsClearSearchHistoryUseCase(get<MsCommonRepository>())
  } bind TcUseCaseNoParam::class

  factory<UpdateIntroStepToSelectedFavoriteBrandsUseCase> {
    UpdateIntroStepToSelectedFavoriteBrandsUseCase(get<MsCommonRepository>())
  } bind TcUseCaseNoParam::class

  factory<MsGetCurrentLocationUseCase> {
    MsGetCurrentLocationUseCase(get<TcCoreRepository>())
  } bind TcUseCaseNoParam::class

  factory<RefreshMsCheckedItemFavoritesUseCase> {
    RefreshMsCheckedItemFavoritesUseCase(get<GvProductService>())
  } bind TcUseCase::class

  factory<MsDeleteCheckedItemUseCase> {
    MsDeleteCheckedItemUseCase(get<MsCommonRepository>())
  } bind TcUseCase::class

  factory<GetIntroStepUseCase> {
    GetIntroStepUseCase(get<MsCommonRepository>())
  } bind TcUseCaseNoParam::class
}

/**
 * Reading this delegates to the getter above, so each read of MsCommonKoinConfig.module also
 * yields a freshly built Module.
 */
public val MsCommonKoinConfig.module: Module get() = com_melravel_app_modules_app_common_config_MsCommonKoinConfig
