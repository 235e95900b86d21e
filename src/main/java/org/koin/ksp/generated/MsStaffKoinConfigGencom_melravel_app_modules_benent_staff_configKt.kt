/*
 * Registers the staff feature's dependency graph with Koin: the local and remote data sources, the
 * staff repository, StaffService and the staff use cases. Each use case gets its repository and
 * service through `get`, so resolving one use case resolves its whole chain of dependencies. Every
 * entry is a `factory`, so each lookup builds fresh instances and nothing is shared between
 * consumers. BenentHttpClient, BenentBrandRepository, MsProductRepository and CoordinateService
 * are not defined here. Another loaded module must supply them, or resolution fails when a
 * consumer first asks for them.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.app.modules.benent.product.repository.MsProductRepository
import com.melravel.app.modules.benent.staff.config.MsStaffKoinConfig
import com.melravel.app.modules.benent.staff.dataSource.local.DefaultMsStaffLocalDataSource
import com.melravel.app.modules.benent.staff.dataSource.local.MsStaffLocalDataSource
import com.melravel.app.modules.benent.staff.dataSource.remote.DefaultMsStaffRemoteDataSource
import com.melravel.app.modules.benent.staff.dataSource.remote.MsStaffRemoteDataSource
import com.melravel.app.modules.benent.staff.repository.DefaultMsStaffRepository
import com.melravel.app.modules.benent.staff.repository.MsStaffRepository
import com.melravel.app.modules.benent.staff.service.StaffService
import com.melravel.app.modules.benent.staff.useCase.MsGetFavoriteStaffsUseCase
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffDetailUseCase
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffSearchBrandsUseCase
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffSearchSortKeysUseCase
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffSearchStaffHeightsUseCase
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffsUseCase
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffsWithCountUseCase
import com.melravel.app.modules.benent.staff.useCase.MsRegisterFavoriteStaffUseCase
import com.melravel.app.modules.benent.staff.useCase.MsSearchStaffsUseCase
import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import com.melravel.app.modules.benent.staff.useCase.MsUnregisterFavoriteStaffUseCase
import com.melravel.app.modules.benent.staff.useCase.SetUpStaffSearchUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Exposes the same Module as the property below, so callers can load it through the config object.
 */
public val MsStaffKoinConfig.module: Module get() = com_melravel_app_modules_benent_staff_config_MsStaffKoinConfig

// A new module is built on every access.
public val com_melravel_app_modules_benent_staff_config_MsStaffKoinConfig: Module
    get() = module {
        // The `binds` call lets this entry be found as MsStaffLocalDataSource or as KoinComponent,
        // as well as by its concrete class.
        factory { DefaultMsStaffLocalDataSource() } binds(arrayOf(MsStaffLocalDataSource::class, KoinComponent::class))
        // BenentHttpClient comes from another module and is resolved each time this factory runs.
        factory { DefaultMsStaffRemoteDataSource(get<BenentHttpClient>()) } bind(MsStaffRemoteDataSource::class)
        // MsStaffRepository lookups below resolve to this entry, so each use case gets its own
        // DefaultMsStaffRepository.
        factory { DefaultMsStaffRepository() } binds(arrayOf(MsStaffRepository::class, KoinComponent::class))
        factory { StaffService(get<MsStaffRepository>(),get<BenentBrandRepository>(),get<MsProductRepository>()) }
        factory { MsSubscribeFavoriteStaffCodesUseCase(get<MsStaffRepository>()) } bind(TcUseCaseNoParamFlow::class)
        // Many entries bind TcUseCase, so callers should request the concrete class to get a
        // specific use case.
        factory { MsGetStaffDetailUseCase(get<CoordinateService>(),get<MsStaffRepository>()) } bind(TcUseCase::class)
        factory { MsUnregisterFavoriteStaffUseCase(get<MsStaffRepository>()) } bind(TcUseCase::class)
        factory { MsRegisterFavoriteStaffUseCase(get<MsStaffRepository>()) } bind(TcUseCase::class)
        // Takes no dependencies.
        factory { MsGetStaffSearchStaffHeightsUseCase() } bind(TcUseCase::class)
        factory { SetUpStaffSearchUseCase(get<StaffService>()) } bind(TcUseCase::class)
        factory { MsSearchStaffsUseCase(get<BenentBrandRepository>(),get<MsStaffRepository>()) } bind(TcUseCase::class)
        factory { MsGetStaffSearchBrandsUseCase(get<BenentBrandRepository>()) } bind(TcUseCase::class)
        factory { MsGetStaffSearchSortKeysUseCase() } bind(TcUseCase::class)
        factory { MsGetStaffsUseCase(get<MsStaffRepository>()) } bind(TcUseCase::class)
        // Bound to TcUseCaseNoParam rather than TcUseCase, unlike its neighbours.
        factory { MsGetFavoriteStaffsUseCase(get<MsStaffRepository>()) } bind(TcUseCaseNoParam::class)
        factory { MsGetStaffsWithCountUseCase(get<MsStaffRepository>()) } bind(TcUseCase::class)
    }
