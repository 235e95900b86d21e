/*
 * Registers the Benent HTTP client with Koin: the config type's module property yields a module
 * holding one shared BenentHttpClient, resolvable as itself or as BaseHttpClient.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.app.modules.benent.httpClient.config.MsBenentBaseKoinConfig
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// MODULE : com.melravel.app.modules.benent.httpClient.config.MsBenentBaseKoinConfig
val MsBenentBaseKoinConfig.module: Module get() = getCom_melravel_app_modules_benent_httpclient_config_MsBenentBaseKoinConfig()
fun getCom_melravel_app_modules_benent_httpclient_config_MsBenentBaseKoinConfig() = module {
	// Both constructor arguments are resolved by type through get(), so the container must already
	// provide them or resolution fails.
	single<
		BenentHttpClient
	> (
	) { BenentHttpClient(get(), get()) } bind BaseHttpClient::class
}
