/*
 * Builds the Koin module that wires the auth feature: data sources, repository, services and use
 * cases. Only the memory data source is a single; every other entry is a factory, so each request
 * builds a fresh object graph. Use cases reach state through MsAuthService and MsAuthRepository,
 * which are resolved when a use case is first requested, not when the module loads.
 * TcCoreRepository, TcNotificationRepository and MsCommonRepository are not declared here, so
 * another loaded module must supply them.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.auth.config.MsAuthKoinConfig
import com.melravel.app.modules.app.auth.dataSource.local.DefaultMsAuthLocalDataSource
import com.melravel.app.modules.app.auth.dataSource.local.MsAuthLocalDataSource
import com.melravel.app.modules.app.auth.dataSource.memory.DefaultAuthMemoryDataSource
import com.melravel.app.modules.app.auth.dataSource.memory.MsAuthMemoryDataSource
import com.melravel.app.modules.app.auth.dataSource.remote.DefaultAuthRemoteDataSource
import com.melravel.app.modules.app.auth.dataSource.remote.MsAuthRemoteDataSource
import com.melravel.app.modules.app.auth.repository.DefaultAuthRepository
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.auth.service.DefaultMsWebViewUrlService
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.app.auth.service.MsWebViewUrlService
import com.melravel.app.modules.app.auth.useCase.MsGetAuthStateUseCase
import com.melravel.app.modules.app.auth.useCase.MsGetLoginWebInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsGetMenuUserTypeUseCase
import com.melravel.app.modules.app.auth.useCase.MsGetSearchWebInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsGetWebInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.modules.app.auth.useCase.MsInitializeAppUseCase
import com.melravel.app.modules.app.auth.useCase.MsMemberSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsParseSsoCallbackUseCase
import com.melravel.app.modules.app.auth.useCase.MsSetUpSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsSignOutUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeAccountInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeAuthStateUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.notification.repository.TcNotificationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Each read calls the builder again, so two reads yield two distinct Module instances; load only
 * one of them.
 */
public val MsAuthKoinConfig.module: Module get() = getCom_melravel_app_modules_app_auth_config_MsAuthKoinConfig()

/**
 * Returns a new module on every call; entries are resolved lazily when Koin is asked for them.
 */
public fun getCom_melravel_app_modules_app_auth_config_MsAuthKoinConfig(): Module {
    // Single versus factory decides sharing: the single memory data source is the one object all
    // consumers share, while the factories produce a fresh instance per injection.
    return module {
        // [1] Data 레이어
        single { _ -> DefaultAuthMemoryDataSource() } bind(MsAuthMemoryDataSource::class)

        // Resolvable as MsAuthLocalDataSource or as KoinComponent; a new instance is made for each
        // request.
        factory { _ -> DefaultMsAuthLocalDataSource() } binds(arrayOf(MsAuthLocalDataSource::class, KoinComponent::class))

        // The remote data source is also a factory, so no instance outlives the object it was
        // injected into.
        factory { _ -> DefaultAuthRemoteDataSource() } binds(arrayOf(MsAuthRemoteDataSource::class, KoinComponent::class))

        // [2] Repository 레이어
        factory { _ -> DefaultAuthRepository() } binds(arrayOf(MsAuthRepository::class, KoinComponent::class))

        // [3] Service 레이어
        factory { _ ->
            DefaultMsWebViewUrlService(
                get<MsAuthService>(),
            )
        } bind(MsWebViewUrlService::class)

        // Registered under its own class and under TcAuthService; as a factory, each consumer gets
        // its own MsAuthService backed by its own DefaultAuthRepository.
        factory { _ ->
            MsAuthService(
                get<MsAuthRepository>(),
            )
        } bind(TcAuthService::class)

        // [4] UseCase 레이어
        factory { _ ->
            MsGetSearchWebInfoUseCase(
                get<MsAuthService>(),
                get<TcCoreRepository>(),
                get<MsWebViewUrlService>(),
            )
        } bind(TcUseCaseNoParam::class)

        // Several use cases share TcUseCaseNoParam as a bound type, so inject them by concrete
        // class; getAll<TcUseCaseNoParam>() returns all of them.
        factory { _ ->
            MsGetAuthStateUseCase(
                get<MsAuthService>(),
            )
        } bind(TcUseCaseNoParam::class)

        // Needs TcCoreRepository from outside this module alongside the local MsAuthService.
        factory { _ ->
            MsGetLoginWebInfoUseCase(
                get<MsAuthService>(),
                get<TcCoreRepository>(),
            )
        } bind(TcUseCase::class)

        // Depends only on the repository, skipping the service layer.
        factory { _ ->
            MsHandleWebLoginUseCase(
                get<MsAuthRepository>(),
            )
        } bind(TcUseCase::class)

        factory { _ ->
            MsSubscribeSignInStateUseCase(
                get<MsAuthRepository>(),
                get<MsAuthService>(),
            )
        } bind(TcUseCaseNoParamFlow::class)

        // Built with no injected dependencies.
        factory { _ -> MsParseSsoCallbackUseCase() } bind(TcUseCase::class)

        factory { _ ->
            MsSubscribeAccountInfoUseCase(
                get<MsAuthRepository>(),
            )
        } bind(TcUseCaseNoParamFlow::class)

        // The widest use case here, with four dependencies; two of them, TcCoreRepository and
        // TcNotificationRepository, must come from other modules or resolution fails at request
        // time.
        factory { _ ->
            MsInitializeAppUseCase(
                get<MsAuthRepository>(),
                get<MsAuthService>(),
                get<TcCoreRepository>(),
                get<TcNotificationRepository>(),
            )
        } bind(TcUseCaseNoParam::class)

        // MsCommonRepository is not declared in this module, so sign-out resolution depends on
        // another module providing it.
        factory { _ ->
            MsSignOutUseCase(
                get<MsAuthRepository>(),
                get<MsCommonRepository>(),
            )
        } bind(TcUseCaseNoParam::class)

        factory { _ ->
            MsSubscribeAuthStateUseCase(
                get<MsAuthRepository>(),
                get<MsAuthService>(),
            )
        } bind(TcUseCaseNoParamFlow::class)

        // Like the SSO callback parser, this is constructed without injected dependencies.
        factory { _ -> MsMemberSignInUseCase() } bind(TcUseCase::class)

        factory { _ ->
            MsSetUpSignInUseCase(
                get<MsAuthRepository>(),
                get<MsAuthService>(),
            )
        } bind(TcUseCaseNoParam::class)

        factory { _ ->
            MsGuestSignInUseCase(
                get<MsAuthRepository>(),
                get<MsAuthService>(),
            )
        } bind(TcUseCaseNoParam::class)

        factory { _ ->
            MsGetMenuUserTypeUseCase(
                get<MsAuthService>(),
            )
        } bind(TcUseCaseNoParam::class)

        // Resolving this builds a chain: MsWebViewUrlService creates a DefaultMsWebViewUrlService,
        // which pulls a new MsAuthService, which pulls a new DefaultAuthRepository.
        factory { _ ->
            MsGetWebInfoUseCase(
                get<TcCoreRepository>(),
                get<MsWebViewUrlService>(),
            )
        } bind(TcUseCase::class)
    }
}
