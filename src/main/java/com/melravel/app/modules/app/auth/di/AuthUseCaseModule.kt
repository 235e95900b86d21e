/*
 * Registers a Koin factory for the user-info update use case, so each injection builds a new
 * instance from four dependencies resolved out of the container.
 */
package com.melravel.app.modules.app.auth.di

import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.app.auth.useCase.MsUpdateUserInfoUseCase
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.coupon.repository.TcCouponRepository
import com.melravel.libs.notification.repository.TcNotificationRepository
import org.koin.dsl.module

val authUseCaseModule = module {
    // Every dependency is looked up by type at creation time, so each must be defined in the Koin
    // graph or resolution fails at runtime.
    factory { MsUpdateUserInfoUseCase(get<MsAuthService>(), get<TcCoreRepository>(), get<TcCouponRepository>(), get<TcNotificationRepository>()) }
}
