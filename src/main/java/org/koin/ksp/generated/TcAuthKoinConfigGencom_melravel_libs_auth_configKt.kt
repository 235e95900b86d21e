package org.koin.ksp.generated

import com.melravel.libs.auth.config.TcAuthKoinConfig
import com.melravel.libs.auth.dataSource.remote.DefaultTcAuthRemoteDataSource
import com.melravel.libs.auth.dataSource.remote.TcAuthRemoteDataSource
import com.melravel.libs.auth.repository.DefaultTcAuthRepository
import com.melravel.libs.auth.repository.TcAuthRepository
import com.melravel.libs.auth.service.DefaultTcAuthService
import com.melravel.libs.auth.service.TcAuthService
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * get Module function for class : TcAuthKoinConfig
 *
 */
public val TcAuthKoinConfig.module: Module get() {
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
		// A factory runs the lambda again on every lookup, so callers never share an
		// instance.
		// The factory is registered under its concrete class. The bind also maps the
		// interface, so either type resolves here.
		factory<DefaultTcAuthRemoteDataSource>(definition = definitionNoImport1).bind(TcAuthRemoteDataSource::class)


		val definitionNoImport2: Definition<DefaultTcAuthRepository> =  {
			_ ->
			DefaultTcAuthRepository()
		}
		factory<DefaultTcAuthRepository>(definition = definitionNoImport2).bind(TcAuthRepository::class)


		val definitionNoImport3: Definition<DefaultTcAuthService> =  {
			_ ->
			DefaultTcAuthService()
		}
		factory<DefaultTcAuthService>(definition = definitionNoImport3).bind(TcAuthService::class)


	}

}
