/*
 * Declares a Koin module of factory definitions for categories: a remote data source, a repository
 * and a use case that gets categories. Each factory builds a new object on every lookup and fills
 * its one constructor argument with get() from the container. Those arguments are resolved only
 * then, so they may come from other loaded modules.
 */
package org.koin.ksp.generated

import com.melravel.libs.category.config.TcCategoryKoinConfig
import com.melravel.libs.category.dataSource.remote.DefaultTcCategoryRemoteDataSource
import com.melravel.libs.category.dataSource.remote.TcCategoryRemoteDataSource
import com.melravel.libs.category.repository.DefaultTcCategoryRepository
import com.melravel.libs.category.repository.TcCategoryRepository
import com.melravel.libs.category.useCase.GetCategoriesUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * get Module function for class : TcCategoryKoinConfig
 *
 */
public val TcCategoryKoinConfig.module: Module get() {
	return getCom_melravel_libs_category_config_TcCategoryKoinConfig()
}
/**
 * Module function for class : TcCategoryKoinConfig
 *
 */
public fun getCom_melravel_libs_category_config_TcCategoryKoinConfig(): Module  {
	return module(createdAtStart=false) {
		val definitionNoImport1: Definition<DefaultTcCategoryRemoteDataSource> =  {
			_ ->
			DefaultTcCategoryRemoteDataSource(
				get()
				
			)
		}
		factory<DefaultTcCategoryRemoteDataSource>(definition = definitionNoImport1).bind(TcCategoryRemoteDataSource::class)


		val definitionNoImport2: Definition<DefaultTcCategoryRepository> =  {
			_ ->
			DefaultTcCategoryRepository(
				get()
				
			)
		}
		factory<DefaultTcCategoryRepository>(definition = definitionNoImport2).bind(TcCategoryRepository::class)


		val definitionNoImport3: Definition<GetCategoriesUseCase> =  {
			_ ->
			GetCategoriesUseCase(
				get()
				
			)
		}
		// GetCategoriesUseCase is bound to TcUseCase, the same type the brand module binds its use
		// cases to, so only a lookup by the concrete class is sure to reach this factory alone.
		factory<GetCategoriesUseCase>(definition = definitionNoImport3).bind(TcUseCase::class)


	}

}
