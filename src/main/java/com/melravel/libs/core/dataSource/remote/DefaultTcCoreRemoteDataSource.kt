/*
 * Fetches app version info and the public key from fixed files on hosts named in the config,
 * decoding each response body into its result type; both URLs are built once at construction.
 */
package com.melravel.libs.core.dataSource.remote

import com.melravel.libs.core.config.DefaultTcConfig
import com.melravel.libs.core.config.TcCoreConfig
import com.melravel.libs.core.dataSource.remote.httpClient.TcStaticHttpClient
import com.melravel.libs.core.response.GetPublicKeyResponse
import com.melravel.libs.core.responseItem.TcAppInfo
import io.ktor.client.call.body
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Property
import org.koin.core.annotation.PropertyValue

@Factory
class DefaultTcCoreRemoteDataSource(
	@Property("melravelConfig") private val config: TcCoreConfig,
	private val httpClient: TcStaticHttpClient
) : TcCoreRemoteDataSource {

	/**
	 * No slash is added before "version/", so s3Domain must end in one; for s3Domain "S/" and code
	 * "C" the URL becomes "S/version/C/version.json".
	 */
	private val appInfoEndPoint = config.s3Domain + "version/" + config.corporationCode + "/version.json"
	/**
	 * Here a slash is added, so staticDomain is expected without a trailing one.
	 */
	private val publicKeyEndPoint = config.staticDomain + "/encrypt/public.json"

	companion object {
		/**
		 * Supplies the melravelConfig property when none is set, so the constructor gets
		 * DefaultTcConfig.
		 */
		@PropertyValue("melravelConfig")
		internal val defaultConfig = DefaultTcConfig()
	}

	@Deprecated("Melravel APIに統合予定")
	override suspend fun getAppInfo(): TcAppInfo {
		return httpClient.get(appInfoEndPoint).body()
	}

	@Deprecated("Melravel APIに統合予定")
	override suspend fun getPublicKey(): GetPublicKeyResponse {
		return httpClient.get(publicKeyEndPoint).body()
	}
}
