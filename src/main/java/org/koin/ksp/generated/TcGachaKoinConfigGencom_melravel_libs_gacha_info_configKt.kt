/*
 * Declares the Koin definitions for both the gacha info and gacha execute layers, exposed as a
 * module extension property on TcGachaKoinConfig. Each get() argument is filled by Koin from the
 * loaded definition whose type matches that constructor parameter, so remote data sources,
 * repositories and use cases are built on demand. Only the memory data source is held as one
 * instance, and every other definition is rebuilt on each request.
 */
package org.koin.ksp.generated

import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.gacha.execute.dataSource.memory.DefaultTcGachaMemoryDataSource
import com.melravel.libs.gacha.execute.dataSource.memory.TcGachaMemoryDataSource
import com.melravel.libs.gacha.execute.dataSource.remote.DefaultTcGachaExecuteRemoteDataSource
import com.melravel.libs.gacha.execute.dataSource.remote.TcGachaExecuteRemoteDataSource
import com.melravel.libs.gacha.execute.repository.DefaultTcGachaExecuteRepository
import com.melravel.libs.gacha.execute.repository.TcGachaExecuteRepository
import com.melravel.libs.gacha.execute.useCase.ExecuteConsecutiveLaunchGachaUseCase
import com.melravel.libs.gacha.execute.useCase.ExecuteDailyGachaUseCase
import com.melravel.libs.gacha.execute.useCase.SubscribeGachaResultUseCase
import com.melravel.libs.gacha.info.config.TcGachaKoinConfig
import com.melravel.libs.gacha.info.dataSource.remote.DefaultTcGachaRemoteDataSource
import com.melravel.libs.gacha.info.dataSource.remote.TcGachaRemoteDataSource
import com.melravel.libs.gacha.info.repository.DefaultTcGachaRepository
import com.melravel.libs.gacha.info.repository.TcGachaRepository
import com.melravel.libs.gacha.info.useCase.GetDailyGachaUseCase
import com.melravel.libs.gacha.info.useCase.GetGachaDetailUseCase
import com.melravel.libs.gacha.info.useCase.GetGachaResultUseCase
import com.melravel.libs.gacha.info.useCase.GetGachaUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter calls the builder function, so every read of this property produces a new Module
 * object.
 */
val TcGachaKoinConfig.module: Module get() = getCom_melravel_libs_gacha_info_config_TcGachaKoinConfig()
fun getCom_melravel_libs_gacha_info_config_TcGachaKoinConfig() = module {
    // As a single, one instance is kept per Koin container, so every definition that resolves
    // TcGachaMemoryDataSource shares the same in-memory state.
    single { DefaultTcGachaMemoryDataSource() } bind(TcGachaMemoryDataSource::class)
    factory { DefaultTcGachaRemoteDataSource(get()) } bind(TcGachaRemoteDataSource::class)
    factory { DefaultTcGachaRepository(get()) } bind(TcGachaRepository::class)
    // These four use cases are all bound to TcUseCase as well as their own class, so
    // getAll<TcUseCase>() can gather them together.
    factory { GetDailyGachaUseCase(get(),get()) } bind(TcUseCase::class)
    factory { GetGachaDetailUseCase(get(),get()) } bind(TcUseCase::class)
    factory { GetGachaResultUseCase(get(),get()) } bind(TcUseCase::class)
    factory { GetGachaUseCase(get(),get()) } bind(TcUseCase::class)
    factory { DefaultTcGachaExecuteRemoteDataSource(get()) } bind(TcGachaExecuteRemoteDataSource::class)
    factory { DefaultTcGachaExecuteRepository(get(),get()) } bind(TcGachaExecuteRepository::class)
    // These three have no bind, so they can be resolved only by their concrete class.
    factory { ExecuteDailyGachaUseCase(get()) }
    factory { SubscribeGachaResultUseCase(get()) }
    factory { ExecuteConsecutiveLaunchGachaUseCase(get()) }
}
