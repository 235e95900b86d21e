package org.koin.ksp.generated

import com.melravel.libs.auth.config.TcAuthKoinConfig
import com.melravel.libs.auth.dataSource.remote.DefaultTcAuthRemoteDataSource
import com.melravel.libs.auth.dataSource.remote.TcAuthRemoteDataSource
import com.melravel.libs.auth.repository.DefaultTcAuthRepository
import com.melravel.libs.auth.repository.TcAuthRepository
import com.melravel.libs.auth.service.DefaultTcAuthService
import com.melravel.libs.auth.service.TcAuthService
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
 * get Module function for class : TcAuthKoinConfig
 *
 */
public fun TcAuthKoinConfig.getModule(): Module {
	// The receiver is never read. Each call builds a new Module holding the same three
	// definitions.
	return getCom_melravel_libs_auth_config_TcAuthKoinConfig()
}
/**
 * Module function for class : TcAuthKoinConfig
 *
 */
public fun getCom_melravel_libs_auth_config_TcAuthKoinConfig(): Module  {
	// With createdAtStart false, nothing is built when Koin starts. A broken definition only fails
	// at its first lookup.
	return module(createdAtStart=false) {
		val definitionNoImport1: Definition<DefaultTcAuthRemoteDataSource> =  {
			_ ->
			DefaultTcAuthRemoteDataSource()
		}
		// Kind.Factory means every lookup runs the lambda again, so callers never share an
		// instance.
		val factoryNoImport1 = FactoryInstanceFactory(BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			DefaultTcAuthRemoteDataSource::class,
			null,
			definitionNoImport1,
			Kind.Factory,
			listOf(),
		))
		// This indexes the factory under its concrete class. The bind below also maps the
		// interface, so either type resolves here.
		indexPrimaryType(factoryNoImport1)
		KoinDefinition(this@module, factoryNoImport1).bind(TcAuthRemoteDataSource::class)


		val definitionNoImport2: Definition<DefaultTcAuthRepository> =  {
			_ ->
			DefaultTcAuthRepository()
		}
		val factoryNoImport2 = FactoryInstanceFactory(BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			DefaultTcAuthRepository::class,
			null,
			definitionNoImport2,
			Kind.Factory,
			listOf(),
		))
		indexPrimaryType(factoryNoImport2)
		KoinDefinition(this@module, factoryNoImport2).bind(TcAuthRepository::class)


		val definitionNoImport3: Definition<DefaultTcAuthService> =  {
			_ ->
			DefaultTcAuthService()
		}
		val factoryNoImport3 = FactoryInstanceFactory(BeanDefinition(
			ScopeRegistry.rootScopeQualifier,
			DefaultTcAuthService::class,
			null,
			definitionNoImport3,
			Kind.Factory,
			listOf(),
		))
		indexPrimaryType(factoryNoImport3)
		KoinDefinition(this@module, factoryNoImport3).bind(TcAuthService::class)


	}

}
