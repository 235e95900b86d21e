/*
 * Wires the Benent brand feature into Koin through the config type's module property. The mapper
 * is kept as one shared instance. The repository and remote data source are rebuilt on each lookup
 * and can be resolved through their interfaces.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.benent.brand.config.MsBrandKoinConfig
import com.melravel.app.modules.benent.brand.data.remote.BenentBrandRemoteDataSource
import com.melravel.app.modules.benent.brand.data.remote.DefaultBenentBrandRemoteDataSource
import com.melravel.app.modules.benent.brand.mapper.MelravelBrandBenentBrandCodeMapper
import com.melravel.app.modules.benent.brand.repository.BenentBrandRepository
import com.melravel.app.modules.benent.brand.repository.DefaultBenentBrandRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

// MODULE : com.melravel.app.modules.benent.brand.config.MsBrandKoinConfig
val MsBrandKoinConfig.module: Module get() = getCom_melravel_app_modules_benent_brand_config_MsBrandKoinConfig()
fun getCom_melravel_app_modules_benent_brand_config_MsBrandKoinConfig() = module {
	single<
		MelravelBrandBenentBrandCodeMapper
	> (
	) { MelravelBrandBenentBrandCodeMapper(get()) }
	// factory gives each injection a fresh DefaultBenentBrandRepository, and bind lets callers
	// request BenentBrandRepository instead.
	factory<
		DefaultBenentBrandRepository
	> (
	) { DefaultBenentBrandRepository(get()) } bind BenentBrandRepository::class
	factory<
		DefaultBenentBrandRemoteDataSource
	> (
	) { DefaultBenentBrandRemoteDataSource(get(), get()) } bind BenentBrandRemoteDataSource::class
}
