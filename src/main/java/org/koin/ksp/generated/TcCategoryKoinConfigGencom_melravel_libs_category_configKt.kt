package org.koin.ksp.generated

import com.melravel.libs.category.config.TcCategoryKoinConfig
import com.melravel.libs.category.dataSource.remote.DefaultTcCategoryRemoteDataSource
import com.melravel.libs.category.dataSource.remote.TcCategoryRemoteDataSource
import com.melravel.libs.category.repository.DefaultTcCategoryRepository
import com.melravel.libs.category.repository.TcCategoryRepository
import com.melravel.libs.category.useCase.GetCategoriesUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * get Module function for class : TcCategoryKoinConfig
 *
 */
public fun TcCategoryKoinConfig.getModule(): Module {
	// The receiver is never read. Each call builds a new Module with the same three definitions.
	return getCom_melravel_libs_category_config_TcCategoryKoinConfig()
}
/**
 * Module function for class : TcCategoryKoinConfig
 *
 */
public fun getCom_melravel_libs_category_config_TcCategoryKoinConfig(): Module  {
	// Definitions are lazy. Missing dependencies show up at the first get, not when the module
	// loads.
	return module(createdAtStart=false) {
		// get() takes its type from the constructor parameter. It is resolved on every creation,
		// since a new instance is built per lookup.
		val definitionNoImport1: Definition<DefaultTcCategoryRemoteDataSource> =  {
			_ ->
			DefaultTcCategoryRemoteDataSource(
				get()
				
			)
		}
		// The root scope qualifier makes this visible from any scope. The empty list means
		// secondary types come only from bind.
		val factoryNoImport1 = FactoryInstanceFactory(BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			DefaultTcCategoryRemoteDataSource::class,
			null,
			definitionNoImport1,
			Kind.Factory,
			listOf(),
		))
		indexPrimaryType(factoryNoImport1)
		KoinDefinition(this@module, factoryNoImport1).bind(TcCategoryRemoteDataSource::class)


		val definitionNoImport2: Definition<DefaultTcCategoryRepository> =  {
			_ ->
			DefaultTcCategoryRepository(
				get()
				
			)
		}
		val factoryNoImport2 = FactoryInstanceFactory(BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			DefaultTcCategoryRepository::class,
			null,
			definitionNoImport2,
			Kind.Factory,
			listOf(),
		))
		indexPrimaryType(factoryNoImport2)
		KoinDefinition(this@module, factoryNoImport2).bind(TcCategoryRepository::class)


		val definitionNoImport3: Definition<GetCategoriesUseCase> =  {
			_ ->
			GetCategoriesUseCase(
				get()
				
			)
		}
		val factoryNoImport3 = FactoryInstanceFactory(BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			GetCategoriesUseCase::class,
			null,
			definitionNoImport3,
			Kind.Factory,
			listOf(),
		))
		indexPrimaryType(factoryNoImport3)
		// Other modules also bind TcUseCase without a qualifier, so fetch this by
		// GetCategoriesUseCase.
		KoinDefinition(this@module, factoryNoImport3).bind(TcUseCase::class)


	}

}
