/*
 * Declares the benent product repository and its remote data source as Koin factories, so every
 * lookup builds new instances. Resolving the repository resolves MsProductRemoteDataSource, which
 * runs the data source factory below, which in turn needs a BenentHttpClient.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.app.modules.benent.product.config.MsProductKoinConfig
import com.melravel.app.modules.benent.product.data.remote.DefaultMsProductRemoteDataSource
import com.melravel.app.modules.benent.product.data.remote.MsProductRemoteDataSource
import com.melravel.app.modules.benent.product.repository.DefaultMsProductRepository
import com.melravel.app.modules.benent.product.repository.MsProductRepository
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_app_modules_benent_product_config_MsProductKoinConfig(): org.koin.core.module.Module {
    return module {
        // The order of definitions does not matter, because the dependency is looked up when the
        // factory runs. Since both are factories, each repository gets its own data source.
        factory<DefaultMsProductRepository>(){ DefaultMsProductRepository(get<MsProductRemoteDataSource>()) }.bind(MsProductRepository::class)
        // This uses the benent DefaultMsProductRemoteDataSource, not the melravel type with the same
        // simple name. BenentHttpClient must come from another loaded module.
        factory<DefaultMsProductRemoteDataSource>(){ DefaultMsProductRemoteDataSource(get<BenentHttpClient>()) }.bind(MsProductRemoteDataSource::class)
        
    }
}

/**
 * This property has the same name as the one in the melravel product file, but its receiver is a
 * different MsProductKoinConfig class, so the two are told apart by receiver type.
 */
public val MsProductKoinConfig.module: org.koin.core.module.Module get() {
    return getCom_melravel_app_modules_benent_product_config_MsProductKoinConfig()
}
