/*
 * Koin wiring for contents: TcHttpClient feeds the remote data source, which feeds the repository,
 * which the three use cases use together with TcAuthService. Each definition is a factory, so each
 * resolution builds a new object; TcHttpClient and TcAuthService must come from another loaded
 * module.
 */
package org.koin.ksp.generated

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.contents.config.TcContentsKoinConfig
import com.melravel.libs.contents.dataSource.remote.DefaultTcContentsRemoteDataSource
import com.melravel.libs.contents.dataSource.remote.TcContentsRemoteDataSource
import com.melravel.libs.contents.repository.DefaultTcContentsRepository
import com.melravel.libs.contents.repository.TcContentsRepository
import com.melravel.libs.contents.useCase.GetContentsDetailUseCase
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.contents.useCase.LogOpenedLinkUseCase
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter runs module {} on every read, so each access returns a new Module.
 */
public val com_melravel_libs_contents_config_TcContentsKoinConfig: Module get() = module {
	factory {
        DefaultTcContentsRemoteDataSource(
			get<TcHttpClient>(),
		)
	}.bind<TcContentsRemoteDataSource>()
	factory {
        DefaultTcContentsRepository(
			get<TcContentsRemoteDataSource>(),
		)
	}.bind<TcContentsRepository>()
	factory {
        LogOpenedLinkUseCase(
			get<TcAuthService>(),
			get<TcContentsRepository>(),
		)
	}.bind(TcUseCase::class)
	factory {
        GetContentsUseCase(
			get<TcAuthService>(),
			get<TcContentsRepository>(),
		)
	}.bind(TcUseCase::class)
	factory {
        GetContentsDetailUseCase(
			get<TcAuthService>(),
			get<TcContentsRepository>(),
		)
	}.bind(TcUseCase::class)
}

/**
 * Exposes the same module through the TcContentsKoinConfig type.
 */
public val TcContentsKoinConfig.module: Module get() = com_melravel_libs_contents_config_TcContentsKoinConfig
