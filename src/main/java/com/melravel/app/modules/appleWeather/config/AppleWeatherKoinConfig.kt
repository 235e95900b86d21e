/*
 * Wires the WeatherKit stack into Koin: a remote data source and a token provider are each built
 * on the shared TcHttpClient, a repository takes both, and the weather bundle use case takes the
 * repository. The annotations let Koin scan the appleWeather package, while manualModule holds
 * these hand-written bindings.
 */
package com.melravel.app.modules.appleWeather.config

import com.melravel.app.modules.appleWeather.dataSource.remote.DefaultWeatherKitRemoteDataSource
import com.melravel.app.modules.appleWeather.dataSource.remote.WeatherKitRemoteDataSource
import com.melravel.app.modules.appleWeather.provider.DefaultWeatherKitTokenProvider
import com.melravel.app.modules.appleWeather.provider.WeatherKitTokenProvider
import com.melravel.app.modules.appleWeather.repository.DefaultWeatherKitRepository
import com.melravel.app.modules.appleWeather.repository.WeatherKitRepository
import com.melravel.app.modules.appleWeather.useCase.GetWeatherBundleUseCase
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.dsl.module

@Module
@ComponentScan("com.melravel.app.modules.appleWeather")
class AppleWeatherKoinConfig {
	companion object {
		internal val manualModule = module {

			// single keeps one instance per Koin container, shared by every consumer that asks for
			// this type.
			single<WeatherKitRemoteDataSource> {
				DefaultWeatherKitRemoteDataSource(get<TcHttpClient>())
			}

			single<WeatherKitTokenProvider> {
				DefaultWeatherKitTokenProvider(get<TcHttpClient>())
			}

			single<WeatherKitRepository> {
				DefaultWeatherKitRepository(
					get<WeatherKitRemoteDataSource>(),
					get<WeatherKitTokenProvider>(),
				)
			}

			// factory builds a fresh use case on each request, though every one gets the same
			// single repository.
			factory {
				GetWeatherBundleUseCase(get<WeatherKitRepository>())
			}
		}
	}
}
