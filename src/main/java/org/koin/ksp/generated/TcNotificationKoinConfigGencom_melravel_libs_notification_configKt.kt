/*
 * Registers the notification object graph in a Koin module. The unviewed-notification counter and
 * the notification center are singles, and everything else is a factory. Use cases call the
 * service or the repository, and the repository combines the memory, remote and system data
 * sources. Those data sources reach the shared counter, the notification center, the badge
 * controller and the HTTP client. TcHttpClient, TcAuthService and TcDeepLinkCenter must come from
 * other loaded modules.
 */
package org.koin.ksp.generated

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.notification.config.TcNotificationKoinConfig
import com.melravel.libs.notification.dataSource.memory.DefaultTcNotificationMemoryDataSource
import com.melravel.libs.notification.dataSource.memory.TcNotificationMemoryDataSource
import com.melravel.libs.notification.dataSource.memory.unviewedNotificationCounter.DefaultTcUnviewedNotificationCounter
import com.melravel.libs.notification.dataSource.memory.unviewedNotificationCounter.TcUnviewedNotificationCounter
import com.melravel.libs.notification.dataSource.remote.DefaultTcNotificationRemoteDataSource
import com.melravel.libs.notification.dataSource.remote.TcNotificationRemoteDataSource
import com.melravel.libs.notification.dataSource.system.DefaultTcNotificationSystemDataSource
import com.melravel.libs.notification.dataSource.system.TcNotificationSystemDataSource
import com.melravel.libs.notification.dataSource.system.badge.TcNotificationBadgeController
import com.melravel.libs.notification.dataSource.system.center.DefaultTcNotificationCenter
import com.melravel.libs.notification.dataSource.system.center.TcNotificationCenter
import com.melravel.libs.notification.repository.DefaultTcNotificationRepository
import com.melravel.libs.notification.repository.TcNotificationRepository
import com.melravel.libs.notification.service.DefaultTcNotificationService
import com.melravel.libs.notification.service.TcNotificationService
import com.melravel.libs.notification.useCase.GetNotificationDetailUseCase
import com.melravel.libs.notification.useCase.GetNotificationsUseCase
import com.melravel.libs.notification.useCase.ObservePushNotificationUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.ResetUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * This is a getter, not a stored value, so each read runs module { } again and returns a new
 * Module with fresh definitions.
 */
public val com_melravel_libs_notification_config_TcNotificationKoinConfig: Module get() = module {
    // This is built on first lookup rather than at startup. After that, the one instance goes to
    // every memory data source, so the count outlives the short-lived objects that use it.
    single<DefaultTcUnviewedNotificationCounter>(createdAtStart = false) {
        DefaultTcUnviewedNotificationCounter()
    }.bind(TcUnviewedNotificationCounter::class)
    // Reads the Koin property "melravelNotificationConfig". If that property is unset, defaultConfig
    // is used. TcDeepLinkCenter must be registered by another module.
    single<DefaultTcNotificationCenter>(createdAtStart = false) {
        DefaultTcNotificationCenter(
            config = getProperty("melravelNotificationConfig", DefaultTcNotificationCenter.defaultConfig),
            deepLinkCenter = get<TcDeepLinkCenter>()
        )
    }.bind(TcNotificationCenter::class)
    // A new data source is made per lookup, resolved through the TcUnviewedNotificationCounter
    // binding, which points at the single above.
    factory<DefaultTcNotificationMemoryDataSource> {
        DefaultTcNotificationMemoryDataSource(
            unviewedNotificationCounter = get<TcUnviewedNotificationCounter>()
        )
    }.bind(TcNotificationMemoryDataSource::class)
    // This is rebuilt per lookup and gets the shared notification center, plus a new badge
    // controller from the factory below.
    factory<DefaultTcNotificationSystemDataSource> {
        DefaultTcNotificationSystemDataSource(
            notificationCenter = get<TcNotificationCenter>(),
            notificationBadgeController = get<TcNotificationBadgeController>()
        )
    }.bind(TcNotificationSystemDataSource::class)
    // With no bind call, this is found only by its own class, and each lookup constructs a new
    // controller.
    factory<TcNotificationBadgeController> {
        TcNotificationBadgeController()
    }
    // TcHttpClient is not defined here, so this lookup fails unless another module supplies it.
    factory<DefaultTcNotificationRemoteDataSource> {
        DefaultTcNotificationRemoteDataSource(
            httpClient = get<TcHttpClient>()
        )
    }.bind(TcNotificationRemoteDataSource::class)
    // Each lookup assembles a new repository from three freshly resolved data sources. Those bring
    // a new badge controller and a new remote data source, but the same counter and center.
    factory<DefaultTcNotificationRepository> {
        DefaultTcNotificationRepository(
            localDataSource = get<TcNotificationMemoryDataSource>(),
            remoteDataSource = get<TcNotificationRemoteDataSource>(),
            systemDataSource = get<TcNotificationSystemDataSource>()
        )
    }.bind(TcNotificationRepository::class)
    // TcAuthService comes from another module. If it cannot be resolved, this service and every
    // use case below that asks for it cannot be built.
    factory<DefaultTcNotificationService> {
        DefaultTcNotificationService(
            authService = get<TcAuthService>(),
            notificationRepository = get<TcNotificationRepository>()
        )
    }.bind(TcNotificationService::class)
    // Each use case is registered under its concrete class and also under a generic base
    // interface. Those that take the repository get a new repository per lookup.
    factory<ObserveUnviewedNotificationCountUseCase> {
        ObserveUnviewedNotificationCountUseCase(
            notificationRepository = get<TcNotificationRepository>()
        )
    }.bind(TcUseCaseNoParamFlow::class)
    factory<ResetUnviewedNotificationCountUseCase> {
        ResetUnviewedNotificationCountUseCase(
            authService = get<TcAuthService>(),
            notificationRepository = get<TcNotificationRepository>()
        )
    }.bind(TcUseCaseNoParam::class)
    factory<UpdateUnviewedNotificationCountUseCase> {
        UpdateUnviewedNotificationCountUseCase(
            notificationService = get<TcNotificationService>()
        )
    }.bind(TcUseCaseNoParam::class)
    factory<GetNotificationsUseCase> {
        GetNotificationsUseCase(
            authService = get<TcAuthService>(),
            notificationRepository = get<TcNotificationRepository>()
        )
    }.bind(TcUseCase::class)
    factory<ObservePushNotificationUseCase> {
        ObservePushNotificationUseCase(
            notificationRepository = get<TcNotificationRepository>()
        )
    }.bind(TcUseCaseNoParamFlow::class)
    factory<GetNotificationDetailUseCase> {
        GetNotificationDetailUseCase(
            authService = get<TcAuthService>(),
            notificationRepository = get<TcNotificationRepository>()
        )
    }.bind(TcUseCase::class)
}

/**
 * Exposes the module as a property of TcNotificationKoinConfig by delegating to the top-level
 * getter, so each read also yields a new Module.
 */
public val TcNotificationKoinConfig.module: Module get() = com_melravel_libs_notification_config_TcNotificationKoinConfig
