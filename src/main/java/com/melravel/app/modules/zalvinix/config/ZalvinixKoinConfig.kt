/*
 * Sets up Koin dependency injection for this package's use cases in two ways. The annotations on
 * the class let Koin's annotation processing pick up annotated components. The companion's
 * hand-written module registers the log, push and in-app messaging use cases. Each registration is
 * a factory whose constructor arguments are resolved by type through get(), so every dependency
 * must be defined in some loaded module before one of these use cases is requested.
 */
package com.melravel.app.modules.zalvinix.config

import com.melravel.app.modules.zalvinix.inAppMessaging.useCase.ZalvinixFetchInAppMessageUseCase
import com.melravel.app.modules.zalvinix.inAppMessaging.useCase.ZalvinixInAppMessagingUpdateLoginStateUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixGetInstallationIdUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixGetSessionIdUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendCartProductUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendFavoriteProductUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendProductInfoUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPurchaseUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPushLogUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendSearchUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixUpdateDeepLinkUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixUpdateLoginStateUseCase
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixObservePushTokenUseCase
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixPushLogoutUseCase
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixPushRegisterTokenUseCase
import com.melravel.app.modules.zalvinix.push.useCase.ZalvinixPushSetupUseCase

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.dsl.module

/**
 * With no package given, scanning starts from this class's package and covers its subpackages.
 */
@ComponentScan
@Module
class ZalvinixKoinConfig {
    companion object {
        /**
         * Internal, so only code in the same Kotlin compilation module can reference it when
         * loading modules into Koin.
         */
        internal val manualModule = module {
            // 로그 관련 UseCase
            factory { ZalvinixUpdateLoginStateUseCase(get()) }
            // A factory builds a fresh instance on every injection, so no use case instance is
            // shared between callers.
            factory { ZalvinixUpdateDeepLinkUseCase(get()) }
            // Two get() calls fill two constructor parameters, each resolved by its declared type.
            // A missing definition makes Koin throw when this use case is requested, not at
            // start-up.
            factory { ZalvinixSendPageViewUseCase(get(), get()) }
            factory { ZalvinixSendProductInfoUseCase(get()) }
            factory { ZalvinixSendClickButtonUseCase(get()) }
            factory { ZalvinixSendSearchUseCase(get()) }
            factory { ZalvinixSendCartProductUseCase(get()) }
            factory { ZalvinixSendFavoriteProductUseCase(get()) }
            factory { ZalvinixSendPurchaseUseCase(get()) }
            factory { ZalvinixSendPushLogUseCase(get()) }
            factory { ZalvinixSendRequestApiUseCase(get()) }
            factory { ZalvinixGetSessionIdUseCase(get()) }
            // Like the page view case, this one takes two dependencies resolved by type.
            factory { ZalvinixGetInstallationIdUseCase(get(), get()) }

            // 푸시 관련 UseCase
            factory { ZalvinixObservePushTokenUseCase(get()) }
            factory { ZalvinixPushSetupUseCase(get()) }
            factory { ZalvinixPushRegisterTokenUseCase(get()) }
            factory { ZalvinixPushLogoutUseCase(get()) }

            // 인앱 메시징 관련 UseCase
            factory { ZalvinixFetchInAppMessageUseCase(get()) }
            factory { ZalvinixInAppMessagingUpdateLoginStateUseCase(get()) }
        }
    }
}
