/*
 * Registers Koin factory definitions for the brand remote data source, the brand repository and
 * two favorite-brand use cases. Each definition can be looked up by its concrete class and,
 * through bind, by one more type. Constructor arguments are filled by get() only when an instance
 * is made, so the order of the declarations does not matter. Every type those calls ask for must
 * be resolvable from the loaded modules at that moment.
 */
package org.koin.ksp.generated

import com.melravel.libs.brand.config.TcBrandKoinConfig
import com.melravel.libs.brand.dataSource.remote.DefaultTcBrandRemoteDataSource
import com.melravel.libs.brand.dataSource.remote.TcBrandRemoteDataSource
import com.melravel.libs.brand.repository.DefaultTcBrandRepository
import com.melravel.libs.brand.repository.TcBrandRepository
import com.melravel.libs.brand.useCase.RegisterFavoriteBrandsUseCase
import com.melravel.libs.brand.useCase.UnregisterFavoriteBrandsUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * get Module function for class : TcBrandKoinConfig
 *
 */
public val TcBrandKoinConfig.module: Module get() {
	// The property has no backing field, so each read calls the function below and builds a new
	// Module.
	return getCom_melravel_libs_brand_config_TcBrandKoinConfig()
}
/**
 * Module function for class : TcBrandKoinConfig
 *
 */
public fun getCom_melravel_libs_brand_config_TcBrandKoinConfig(): Module  {
	return module(createdAtStart=false) {
		val definitionNoImport1: Definition<DefaultTcBrandRemoteDataSource> =  {
			_ ->
			DefaultTcBrandRemoteDataSource(
				get()
				
			)
		}
		factory<DefaultTcBrandRemoteDataSource>(definition = definitionNoImport1).bind(TcBrandRemoteDataSource::class)


		val definitionNoImport2: Definition<DefaultTcBrandRepository> =  {
			_ ->
			DefaultTcBrandRepository(
				get()
				
			)
		}
		factory<DefaultTcBrandRepository>(definition = definitionNoImport2).bind(TcBrandRepository::class)


		val definitionNoImport3: Definition<RegisterFavoriteBrandsUseCase> =  {
			_ ->
			RegisterFavoriteBrandsUseCase(
				get(),
				get()
				
			)
		}
		// Both use cases are also bound to TcUseCase, so that one type maps to two definitions in
		// this module.
		factory<RegisterFavoriteBrandsUseCase>(definition = definitionNoImport3).bind(TcUseCase::class)


		val definitionNoImport4: Definition<UnregisterFavoriteBrandsUseCase> =  {
			_ ->
			UnregisterFavoriteBrandsUseCase(
				get(),
				get()
				
			)
		}
		factory<UnregisterFavoriteBrandsUseCase>(definition = definitionNoImport4).bind(TcUseCase::class)


	}

}
