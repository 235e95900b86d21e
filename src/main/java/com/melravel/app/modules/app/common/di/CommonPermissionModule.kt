/*
 * Registers the location permission explanation state and the permission and location use cases
 * with Koin. The state is one shared instance, while each use case is a factory built anew on
 * every injection, so any use case that resolves the state shares it. The location request use
 * case is built on top of the permission request use case.
 */
package com.melravel.app.modules.app.common.di

import com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation.DefaultMsLocationPermissionExplanationState
import com.melravel.app.modules.app.common.dataSource.memory.locationPermissionExplanation.MsLocationPermissionExplanationState
import com.melravel.app.modules.app.common.useCase.AwaitLocationPermissionExplanationUseCase
import com.melravel.app.modules.app.common.useCase.CompleteLocationPermissionExplanationUseCase
import com.melravel.app.modules.app.common.useCase.ObserveLocationPermissionExplanationUseCase
import com.melravel.app.modules.app.common.useCase.RequestCurrentLocationUseCase
import com.melravel.app.modules.app.common.useCase.RequestPermissionUseCase
import com.melravel.app.modules.app.common.useCase.SetLocationPermissionExplanationShownUseCase
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.service.TcCoreService

import org.koin.dsl.module

/**
 * 권한 처리를 위한 의존성들을 등록합니다.
 *
 */
val commonPermissionModule =
    module {
        single<MsLocationPermissionExplanationState> {
            DefaultMsLocationPermissionExplanationState()
        }

        factory { AwaitLocationPermissionExplanationUseCase(get()) }
        factory { ObserveLocationPermissionExplanationUseCase(get()) }
        factory { CompleteLocationPermissionExplanationUseCase(get()) }
        // Resolves the core repository by explicit type rather than by inference.
        factory { SetLocationPermissionExplanationShownUseCase(get<TcCoreRepository>()) }

        factory {
            RequestPermissionUseCase(
                coreRepository = get<TcCoreRepository>(),
                tcCoreService = get<TcCoreService>(),
                awaitLocationPermissionExplanationUseCase = get(),
            )
        }
        // Each injection builds a fresh permission use case for it through the factory above.
        factory {
            RequestCurrentLocationUseCase(
                requestPermissionUseCase = get(),
                coreRepository = get(),
            )
        }
    }
