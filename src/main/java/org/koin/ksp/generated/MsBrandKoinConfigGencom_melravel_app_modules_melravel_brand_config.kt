/*
 * Builds the Koin module for MsBrandKoinConfig, reachable through the module extension property.
 * It registers the brand remote data source, repository, service and use cases as factories. Each
 * get() inside a definition is resolved by the constructor parameter's type when an instance is
 * requested, so dependencies are wired at lookup time.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.melravel.brand.config.MsBrandKoinConfig
import com.melravel.app.modules.melravel.brand.dataSource.remote.DefaultMsMelravelBrandRemoteDataSource
import com.melravel.app.modules.melravel.brand.dataSource.remote.MsMelravelBrandRemoteDataSource
import com.melravel.app.modules.melravel.brand.repository.DefaultMelravelBrandRepository
import com.melravel.app.modules.melravel.brand.repository.MelravelBrandRepository
import com.melravel.app.modules.melravel.brand.service.MelravelBrandService
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandDetailUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandSelectionSheetDataUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandTopUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandTopicsUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandsUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetFavoriteBrandsUseCase
import com.melravel.app.modules.melravel.brand.useCase.MsGetSelectableBrandsMapUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter calls the builder on every read, so each access yields a new Module object rather
 * than a cached one.
 */
public val MsBrandKoinConfig.module: Module get() =
    getCom_melravel_app_modules_melravel_brand_config_MsBrandKoinConfig()

/**
 * A missing dependency for any get() is not detected here; it fails only when that definition is
 * first resolved.
 */
fun getCom_melravel_app_modules_melravel_brand_config_MsBrandKoinConfig(): Module = module {

    // Factory: every resolution constructs a new instance and nothing is cached. The bind lets
    // consumers request the MsMelravelBrandRemoteDataSource interface.
    factory { _ -> DefaultMsMelravelBrandRemoteDataSource(get()) } bind MsMelravelBrandRemoteDataSource::class

    // Bound to the MelravelBrandRepository interface; both constructor arguments are found by
    // their declared types.
    factory { _ -> DefaultMelravelBrandRepository(get(), get()) } bind MelravelBrandRepository::class

    // Has no bind, so it can be resolved only by the MelravelBrandService class itself.
    factory { _ -> MelravelBrandService(get(), get(), get()) }

    // The TcUseCase bind adds a secondary type; the use case also stays resolvable under its own
    // class.
    factory { _ -> MsGetSelectableBrandsMapUseCase(get(), get()) } bind TcUseCase::class

    factory { _ -> MsGetBrandTopUseCase(get(), get()) } bind TcUseCase::class

    factory { _ -> MsGetBrandDetailUseCase(get(), get()) } bind TcUseCase::class

    factory { _ -> MsGetBrandsUseCase(get()) } bind TcUseCase::class

    factory { _ -> MsGetBrandSelectionSheetDataUseCase(get(), get()) } bind TcUseCase::class

    // Bound to TcUseCaseNoParam rather than TcUseCase, unlike the other use cases here.
    factory { _ -> MsGetFavoriteBrandsUseCase(get()) } bind TcUseCaseNoParam::class

    factory { _ -> MsGetBrandTopicsUseCase(get()) } bind TcUseCase::class
}
