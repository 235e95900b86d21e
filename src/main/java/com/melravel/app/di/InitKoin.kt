/*
 * Starts the Koin container with services the host platform has already built, mixed with shared
 * library setup. The caller passes in analytics, crash, push and attribution service instances,
 * which are bound as singletons in a module built on the spot, next to the GA4 UTM data source,
 * repository and use cases and two web view bridges. Core and notification library settings are
 * then registered from build constants, and finally the module list is loaded. Koin's startKoin
 * may run only once per process, so initKoin must be called a single time, early in startup.
 */
package com.melravel.app.di

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.analytics.dataSource.memory.DefaultMsGa4UtmMemoryDataSource
import com.melravel.app.modules.app.analytics.dataSource.memory.MsGa4UtmMemoryDataSource
import com.melravel.app.modules.app.analytics.repository.DefaultMsGa4Repository
import com.melravel.app.modules.app.analytics.repository.MsGa4Repository
import com.melravel.app.modules.app.analytics.useCase.MsPrepareGa4UtmCartUrlUseCase
import com.melravel.app.modules.app.analytics.useCase.MsUpdateGa4UtmUseCase
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.common.constants.DeepLinkConstants
import com.melravel.app.modules.app.config.appModule
import com.melravel.app.modules.melravel.config.MsMelravelKoinConfig
import com.melravel.app.services.ZalvinixInAppMessagingService
import com.melravel.app.services.ZalvinixLogService
import com.melravel.app.services.ZalvinixPushService
import com.melravel.app.services.AnalyticsService
import com.melravel.app.services.AppsFlyerService
import com.melravel.app.services.CrashlyticsService
import com.melravel.app.services.MsAppsFlyerWebViewBridge
import com.melravel.app.services.MsMemberLinkWebViewBridge
import com.melravel.app.services.PushNotificationService
import com.melravel.app.util.platform.Platform
import com.melravel.libs.core.config.TcCoreConfig
import com.melravel.libs.core.config.TcCoreKoinConfig
import com.melravel.libs.notification.config.TcNotificationConfig
import com.melravel.libs.notification.config.TcNotificationKoinConfig
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module

/**
 * The four required services are bound exactly as given, while the three optional Zalvinix
 * services are bound only when they are not null.
 */
fun initKoin(
    analyticsService: AnalyticsService,
    crashlyticsService: CrashlyticsService,
    pushNotificationService: PushNotificationService,
    appsFlyerService: AppsFlyerService,
    zalvinixLogService: ZalvinixLogService? = null,
    zalvinixPushService: ZalvinixPushService? = null,
    zalvinixInAppMessagingService: ZalvinixInAppMessagingService? = null,
    appDeclaration: KoinApplication.() -> Unit = {},
    nativeModuleBuilder: (Module.() -> Unit)? = null,
) {
    startKoin {
        // Without this Koin rejects a second definition of the same type, so the later modules
        // could not replace earlier ones.
        allowOverride(true)
        // The caller's declaration runs before any module here is declared, so modules it loads
        // can still be overridden below.
        appDeclaration(this)

        val nativeModule =
            module {
                single<AnalyticsService> { analyticsService }

                // One shared data source holds the UTM values for the life of the container, and
                // the repository gets it through get().
                single<MsGa4UtmMemoryDataSource> { DefaultMsGa4UtmMemoryDataSource() }
                single<MsGa4Repository> { DefaultMsGa4Repository(get()) }
                // Factories give each request a new use case, but all of them share the same
                // repository singleton.
                factory { MsUpdateGa4UtmUseCase(get()) }
                factory { MsPrepareGa4UtmCartUrlUseCase(get()) }

                single<CrashlyticsService> { crashlyticsService }

                single<PushNotificationService> { pushNotificationService }

                single<AppsFlyerService> { appsFlyerService }

                // Each bridge is created on first request and then reused.
                single<MsAppsFlyerWebViewBridge> { MsAppsFlyerWebViewBridge() }

                single<MsMemberLinkWebViewBridge> { MsMemberLinkWebViewBridge() }

                factory { MsLogAppsFlyerEventsUseCase(get()) }

                // Each Zalvinix binding exists only when its service is passed in; when it is null,
                // a plain get() for that type fails and consumers must tolerate its absence.
                zalvinixLogService?.let { service ->
                    single<ZalvinixLogService> { service }
                }

                zalvinixPushService?.let { service ->
                    single<ZalvinixPushService> { service }
                }

                zalvinixInAppMessagingService?.let { service ->
                    single<ZalvinixInAppMessagingService> { service }
                }

                // The builder runs after every default binding above, so a same-type definition it
                // adds replaces the default.
                nativeModuleBuilder?.invoke(this)
            }

        with(TcCoreKoinConfig) {
            melravelCoreConfig(
                object : TcCoreConfig {
                    // Every value is read from build-time constants, so changing an endpoint means
                    // changing the build config.
                    override val domain = BuildKonfig.API_DOMAIN

                    @Deprecated("Melravel APIに統合予定")
                    override val staticDomain = BuildKonfig.STATIC_DOMAIN

                    @Deprecated("Melravel APIに統合予定")
                    override val s3Domain = BuildKonfig.S3_DOMAIN
                    override val corporationCode = BuildKonfig.CORPORATION_CODE
                    // Logging follows Platform.isDebug.
                    override val isLoggingEnabled = Platform.isDebug
                },
            )
        }

        with(TcNotificationKoinConfig) {
            melravelNotificationConfig(
                object : TcNotificationConfig {
                    // Push notification deep links use the shared path constant, so any change
                    // must match the app's deep link handling.
                    override val pushNotificationDeepLinkPath = DeepLinkConstants.PUSH_NOTIFICATION_PATH
                },
            )
        }

        // Order matters: nativeModule is loaded last, so its definitions win over any same-type
        // binding in appModule, MsMelravelKoinConfig or platformModule.
        modules(
            appModule,
            MsMelravelKoinConfig().module,
            platformModule,
            nativeModule,
        )
    }
}
