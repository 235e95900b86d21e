/*
 * Wires the account feature into Koin. Five use cases and AccountService are registered as
 * factories, so each injection builds a fresh instance. accountModule bundles both private modules
 * for the app to load. Each get() resolves a constructor dependency from other loaded modules, and
 * fails at resolution time if no module provides that type.
 */
package com.melravel.app.modules.app.account.di

import com.melravel.app.modules.app.account.domain.service.AccountService
import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import com.melravel.app.modules.app.account.domain.useCase.GetCachedAccountInfoUseCase
import com.melravel.app.modules.app.account.domain.useCase.GetHavingCouponCountUseCase
import com.melravel.app.modules.app.account.domain.useCase.GetInAppMessagesUseCase
import com.melravel.app.modules.app.account.domain.useCase.SendInAppMessageAccessUseCase
import org.koin.dsl.module

/**
 * Kept private so that only accountModule exposes these definitions, and loading it registers them
 * together with the service.
 */
private val useCaseModule = module {
    factory {
        // Named arguments tie each get() to its parameter by name, so reordering constructor
        // parameters cannot silently swap dependencies.
        GetAccountInfoUseCase(
            authRepository = get(),
            authService = get()
        )
    }
    factory {
        GetCachedAccountInfoUseCase(
            authRepository = get()
        )
    }
    factory {
        GetHavingCouponCountUseCase(
            authService = get(),
            couponRepository = get()
        )
    }
    factory {
        GetInAppMessagesUseCase(
            authService = get(),
            notificationRepository = get(),
        )
    }
    factory {
        SendInAppMessageAccessUseCase(
            authService = get(),
            notificationRepository = get(),
        )
    }

}

private val serviceModule = module {
    // As a factory, AccountService keeps no state between injections.
    factory { AccountService(authRepository = get()) }
}

val accountModule = module {
    includes(useCaseModule, serviceModule)
}
