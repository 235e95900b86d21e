/*
 * Registers the melravel product remote data source and two search-related use cases as Koin
 * factories, each built fresh on every lookup. The data source works through MsHttpClient. The use
 * cases take GvProductService, GvProductSearchService and MsGetSearchHistoryUseCase from other
 * loaded modules.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.common.useCase.MsGetSearchHistoryUseCase
import com.melravel.app.modules.app.httpClient.MsHttpClient
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.melravel.product.config.MsProductKoinConfig
import com.melravel.app.modules.melravel.product.dataSource.remote.DefaultMsProductRemoteDataSource
import com.melravel.app.modules.melravel.product.dataSource.remote.MsProductRemoteDataSource
import com.melravel.app.modules.melravel.product.useCase.GetSearchTopInfoUseCase
import com.melravel.app.modules.melravel.product.useCase.MsGetTypesAndCategoriesUseCase
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_app_modules_melravel_product_config_MsProductKoinConfig(): org.koin.core.module.Module {
    return module {
        // When the http client module is also loaded, MsHttpClient resolves to its singleton, so
        // every data source built here shares one client.
        factory<DefaultMsProductRemoteDataSource>(){ DefaultMsProductRemoteDataSource(get<MsHttpClient>()) }.bind(MsProductRemoteDataSource::class)
        // This definition and the next are both bound to TcUseCaseNoParam as well as to their own
        // classes, so the concrete class is the lookup that selects this one.
        factory<MsGetTypesAndCategoriesUseCase>(){ MsGetTypesAndCategoriesUseCase(get<GvProductService>()) }.bind(TcUseCaseNoParam::class)
        // MsGetSearchHistoryUseCase must be resolvable by its concrete class from another loaded
        // module.
        factory<GetSearchTopInfoUseCase>(){ GetSearchTopInfoUseCase(get<GvProductSearchService>(),get<MsGetSearchHistoryUseCase>()) }.bind(TcUseCaseNoParam::class)
        
    }
}

public val MsProductKoinConfig.module: org.koin.core.module.Module get() {
    return getCom_melravel_app_modules_melravel_product_config_MsProductKoinConfig()
}
