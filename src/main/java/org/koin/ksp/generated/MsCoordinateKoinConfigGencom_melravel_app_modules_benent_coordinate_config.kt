/*
 * Builds the Koin module for the coordinate feature, registering the data sources, the repository,
 * a service and the use cases as factory definitions. Each definition is built through get(),
 * which resolves its constructor arguments by type from the container when the object is
 * requested. The extension property on MsCoordinateKoinConfig exposes this module to whatever
 * loads that config.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.benent.coordinate.config.MsCoordinateKoinConfig
import com.melravel.app.modules.benent.coordinate.dataSource.local.DefaultMsCoordinateLocalDataSource
import com.melravel.app.modules.benent.coordinate.dataSource.local.MsCoordinateLocalDataSource
import com.melravel.app.modules.benent.coordinate.dataSource.remote.DefaultMsCoordinateRemoteDataSource
import com.melravel.app.modules.benent.coordinate.dataSource.remote.MsCoordinateRemoteDataSource
import com.melravel.app.modules.benent.coordinate.repository.DefaultMsCoordinateRepository
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.app.modules.benent.coordinate.service.CoordinateService
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateDetailUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchBrandsUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchCoordinateHeightsUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchProductCategoriesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchSortKeysUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinateSearchStaffsUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesWithCountUseCase
import com.melravel.app.modules.benent.coordinate.useCase.GetFavoriteCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.RefreshMsProductFavoritesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.RegisterFavoriteCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SearchCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SetUpCoordinateSearchUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.UnregisterFavoriteCoordinatesUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Every definition is a factory, so each resolution constructs a new instance and nothing is kept
 * between injections. Loading this module is only enough when every type asked for by get() is
 * registered here or in another loaded module.
 */
public fun getCom_melravel_app_modules_benent_coordinate_config_MsCoordinateKoinConfig(): Module = module {
	// binds adds MsCoordinateLocalDataSource and KoinComponent as extra types, so a request for
	// either one yields this implementation.
	factory() { _ -> DefaultMsCoordinateLocalDataSource() } binds(arrayOf(MsCoordinateLocalDataSource::class, KoinComponent::class))
	// The single get() is resolved by the constructor parameter's type, and bind lets callers ask
	// for the interface instead of the concrete class.
	factory() { _ -> DefaultMsCoordinateRemoteDataSource(get()) } bind MsCoordinateRemoteDataSource::class
	factory() { _ -> DefaultMsCoordinateRepository(get(), get()) } bind MsCoordinateRepository::class
	// CoordinateService has no bind clause, so it can be resolved only by its own class.
	factory() { _ -> CoordinateService(get(), get(), get(), get()) }
	// Most use cases below share TcUseCase as their bound type, so that type alone does not pick
	// out one of them; the concrete class is the way to resolve a specific one.
	factory() { _ -> GetCoordinateSearchCoordinateHeightsUseCase(get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinateSearchProductCategoriesUseCase(get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinateSearchSortKeysUseCase(get()) } bind TcUseCase::class
	factory() { _ -> SearchCoordinatesUseCase(get(), get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinatesUseCase(get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinateSearchBrandsUseCase(get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinateDetailUseCase(get(), get(), get(), get(), get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinatesWithCountUseCase(get()) } bind TcUseCase::class
	// This one is bound to TcUseCaseNoParamFlow instead of TcUseCase, so it is found under a
	// different base type.
	factory() { _ -> SubscribeFavoriteCoordinateCodesUseCase(get()) } bind TcUseCaseNoParamFlow::class
	factory() { _ -> RegisterFavoriteCoordinatesUseCase(get()) } bind TcUseCase::class
	factory() { _ -> SetUpCoordinateSearchUseCase(get()) } bind TcUseCase::class
	// It is bound to TcUseCaseNoParam, another base type that differs from TcUseCase.
	factory() { _ -> GetFavoriteCoordinatesUseCase(get()) } bind TcUseCaseNoParam::class
	factory() { _ -> RefreshMsProductFavoritesUseCase(get()) } bind TcUseCase::class
	factory() { _ -> GetCoordinateSearchStaffsUseCase(get()) } bind TcUseCase::class
	factory() { _ -> UnregisterFavoriteCoordinatesUseCase(get()) } bind TcUseCase::class
}

/**
 * The getter calls the builder function on each read, so every access returns a new Module object
 * with the same definitions.
 */
public val MsCoordinateKoinConfig.module: Module get() = getCom_melravel_app_modules_benent_coordinate_config_MsCoordinateKoinConfig()
