/*
 * Builds the core library's Koin module. Each definition constructs an implementation, pulls its
 * constructor arguments from the container with get, and registers it under an extra interface
 * type via bind. Shared pieces are singletons: stores, network monitor, permission controllers,
 * deep-link center, HTTP clients and loggers. Data sources, repository, service and use cases are
 * factories, rebuilt on every lookup. A use case calls the repository, which draws on four data
 * sources, which in turn wrap the singletons; definitions resolve lazily, so their order here does
 * not matter.
 */
package org.koin.ksp.generated

import com.melravel.libs.core.config.TcCoreKoinConfig
import com.melravel.libs.core.dataSource.local.DefaultTcCoreLocalDataSource
import com.melravel.libs.core.dataSource.local.TcCoreLocalDataSource
import com.melravel.libs.core.dataSource.local.keyValueDataStore.DefaultKeyValueDataStore
import com.melravel.libs.core.dataSource.local.keyValueDataStore.TcKeyValueDataStore
import com.melravel.libs.core.dataSource.local.protoDataStore.DefaultTcProtoDataStore
import com.melravel.libs.core.dataSource.local.protoDataStore.TcProtoDataStore
import com.melravel.libs.core.dataSource.memory.DefaultTcMemoryDataSource
import com.melravel.libs.core.dataSource.memory.TcCoreMemoryDataSource
import com.melravel.libs.core.dataSource.memory.updateStatus.DefaultTcUpdateStatusManager
import com.melravel.libs.core.dataSource.memory.updateStatus.TcUpdateStatusManager
import com.melravel.libs.core.dataSource.remote.DefaultTcCoreRemoteDataSource
import com.melravel.libs.core.dataSource.remote.TcCoreRemoteDataSource
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.dataSource.remote.httpClient.TcStaticHttpClient
import com.melravel.libs.core.dataSource.system.DefaultTcCoreSystemDataSource
import com.melravel.libs.core.dataSource.system.TcCoreSystemDataSource
import com.melravel.libs.core.dataSource.system.deepLink.DefaultTcDeepLinkCenter
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.dataSource.system.network.DefaultTcNetworkMonitor
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.dataSource.system.permissions.base.TcPermissionController
import com.melravel.libs.core.dataSource.system.permissions.camera.TcCameraPermissionController
import com.melravel.libs.core.dataSource.system.permissions.location.TcLocationPermissionController
import com.melravel.libs.core.dataSource.system.permissions.notification.TcNotificationPermissionController
import com.melravel.libs.core.dataSource.system.permissions.tracking.TcTrackingPermissionController
import com.melravel.libs.core.dataSource.system.version.TcVersionHelper
import com.melravel.libs.core.logger.DefaultTcLogger
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.logger.TcLogger
import com.melravel.libs.core.repository.DefaultTcCoreRepository
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.service.DefaultTcCoreService
import com.melravel.libs.core.service.TcCoreService
import com.melravel.libs.core.useCase.ConfirmedOptionalUpdateUseCase
import com.melravel.libs.core.useCase.EmitDeepLinkUseCase
import com.melravel.libs.core.useCase.GetAppInfoUseCase
import com.melravel.libs.core.useCase.GetCurrentVersionUseCase
import com.melravel.libs.core.useCase.ObserveDeepLinkUseCase
import com.melravel.libs.core.useCase.ObserveNetworkStatusUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.core.util.context.ContextModule
import com.melravel.libs.core.util.context.ContextWrapper
import io.ktor.client.plugins.logging.Logger
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The property has a getter, so each read runs module { } again and returns a new Module holding
 * fresh definitions rather than a cached one.
 */
public val com_melravel_libs_core_config_TcCoreKoinConfig : Module get() = module {
  // Supplies ContextWrapper; without it every definition below that asks for a ContextWrapper
  // fails when it is resolved.
  includes(ContextModule().module)
  // One instance serves every memory data source built below, because that factory asks for this
  // concrete type.
  single<DefaultTcUpdateStatusManager> {
    DefaultTcUpdateStatusManager()
  } bind (TcUpdateStatusManager::class)
  single<DefaultTcProtoDataStore> {
    DefaultTcProtoDataStore(get<ContextWrapper>())
  } bind (TcProtoDataStore::class)
  single<DefaultKeyValueDataStore> {
    DefaultKeyValueDataStore(get<ContextWrapper>())
  } bind (TcKeyValueDataStore::class)
  single<DefaultTcNetworkMonitor> {
    DefaultTcNetworkMonitor()
  } bind (TcNetworkMonitor::class)
  // All four permission controllers bind the same interface, so getAll<TcPermissionController>()
  // yields the four of them. The system data source instead requests each one by its concrete
  // type.
  single<TcNotificationPermissionController> {
    TcNotificationPermissionController(get<ContextWrapper>())
  } bind (TcPermissionController::class)
  single<TcCameraPermissionController> {
    TcCameraPermissionController(get<ContextWrapper>())
  } bind (TcPermissionController::class)
  single<TcLocationPermissionController> {
    TcLocationPermissionController(get<ContextWrapper>())
  } bind (TcPermissionController::class)
  single<TcTrackingPermissionController> {
    TcTrackingPermissionController()
  } bind (TcPermissionController::class)
  single<DefaultTcDeepLinkCenter> {
    DefaultTcDeepLinkCenter()
  } bind (TcDeepLinkCenter::class)
  // Built without the config property. The remote data source asks for this concrete type, so it
  // is the client that data source uses.
  single<TcStaticHttpClient> {
    TcStaticHttpClient(get<TcKtorLogger>(),get<TcNetworkMonitor>())
  } bind (BaseHttpClient::class)
  // Also bound as BaseHttpClient, like the static client above, so a lookup by that shared type
  // does not single out either client.
  single<TcHttpClient> {
    // The "melravelConfig" property is read here, for the logger and by the remote data source. If it
    // is unset, all three fall back to the same default. Singletons capture it on first
    // resolution, so set it before then.
    TcHttpClient(getProperty("melravelConfig",DefaultTcCoreRemoteDataSource.defaultConfig),get<TcKtorLogger>(),get<TcNetworkMonitor>())
  } bind (BaseHttpClient::class)
  // A singleton, so the config value is fixed at its first resolution. The chain runs HTTP client,
  // then TcKtorLogger, then this logger.
  single<DefaultTcLogger> {
    DefaultTcLogger(getProperty("melravelConfig",DefaultTcCoreRemoteDataSource.defaultConfig))
  } bind (TcLogger::class)
  // Gets TcLogger through the bind on DefaultTcLogger. It is exposed as Ktor's Logger, but both
  // HTTP clients request it by its concrete type.
  single<TcKtorLogger> {
    TcKtorLogger(get<TcLogger>())
  } bind (Logger::class)
  // Each lookup builds a new memory data source, yet they all wrap the same update status manager
  // singleton, so whatever the manager holds is shared.
  factory<DefaultTcMemoryDataSource> {
    DefaultTcMemoryDataSource(get<DefaultTcUpdateStatusManager>())
  } bind (TcCoreMemoryDataSource::class)
  // New wrapper per lookup over the two singleton stores.
  factory<DefaultTcCoreLocalDataSource> {
    DefaultTcCoreLocalDataSource(get<TcProtoDataStore>(),get<TcKeyValueDataStore>())
  } bind (TcCoreLocalDataSource::class)
  // Seven dependencies. Only TcVersionHelper is a factory; the rest are singletons resolved by
  // concrete type or interface.
  factory<DefaultTcCoreSystemDataSource> {
    DefaultTcCoreSystemDataSource(get<TcVersionHelper>(),get<TcNetworkMonitor>(),get<TcDeepLinkCenter>(),get<TcLocationPermissionController>(),get<TcNotificationPermissionController>(),get<TcCameraPermissionController>(),get<TcTrackingPermissionController>())
  } bind (TcCoreSystemDataSource::class)
  // No bind, so it can be resolved only as TcVersionHelper.
  factory<TcVersionHelper> {
    TcVersionHelper(get<ContextWrapper>())
  } 
  // As a factory it reads the property on every creation. A property set after startup reaches
  // later remote data sources, but not the singleton client and logger already built.
  factory<DefaultTcCoreRemoteDataSource> {
    DefaultTcCoreRemoteDataSource(getProperty("melravelConfig",DefaultTcCoreRemoteDataSource.defaultConfig),get<TcStaticHttpClient>())
  } bind (TcCoreRemoteDataSource::class)
  // Each repository gets fresh data sources through their interfaces, while the singletons beneath
  // them stay shared.
  factory<DefaultTcCoreRepository> {
    DefaultTcCoreRepository(get<TcCoreMemoryDataSource>(),get<TcCoreLocalDataSource>(),get<TcCoreRemoteDataSource>(),get<TcCoreSystemDataSource>())
  } bind (TcCoreRepository::class)
  factory<DefaultTcCoreService> {
    DefaultTcCoreService(get<TcCoreRepository>())
  } bind (TcCoreService::class)
  // Three use cases bind TcUseCaseNoParam and two bind TcUseCaseNoParamFlow, so callers should
  // request a specific use case by its concrete class.
  factory<EmitDeepLinkUseCase> {
    EmitDeepLinkUseCase(get<TcCoreRepository>())
  } bind (TcUseCase::class)
  factory<GetCurrentVersionUseCase> {
    GetCurrentVersionUseCase(get<TcCoreRepository>())
  } bind (TcUseCaseNoParam::class)
  factory<ConfirmedOptionalUpdateUseCase> {
    ConfirmedOptionalUpdateUseCase(get<TcCoreRepository>())
  } bind (TcUseCaseNoParam::class)
  factory<GetAppInfoUseCase> {
    GetAppInfoUseCase(get<TcCoreRepository>())
  } bind (TcUseCaseNoParam::class)
  factory<ObserveNetworkStatusUseCase> {
    ObserveNetworkStatusUseCase(get<TcCoreRepository>())
  } bind (TcUseCaseNoParamFlow::class)
  factory<ObserveDeepLinkUseCase> {
    ObserveDeepLinkUseCase(get<TcCoreRepository>())
  } bind (TcUseCaseNoParamFlow::class)
}

/**
 * Exposes the module on TcCoreKoinConfig; every access goes through the getter above.
 */
public val TcCoreKoinConfig.module : Module get() = com_melravel_libs_core_config_TcCoreKoinConfig
