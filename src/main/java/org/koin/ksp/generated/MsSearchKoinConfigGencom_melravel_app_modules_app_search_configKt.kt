/*
 * Registers GetRefineSearchFilterOptionsUseCase as a Koin factory built on GvProductRepository,
 * reachable by its own class or by TcUseCaseNoParam, and exposes the module through
 * MsSearchKoinConfig.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.search.config.MsSearchKoinConfig
import com.melravel.app.modules.app.search.useCase.GetRefineSearchFilterOptionsUseCase
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.dsl.bind
import org.koin.dsl.module

public fun getCom_melravel_app_modules_app_search_config_MsSearchKoinConfig(): org.koin.core.module.Module {
    return module {
        // GvProductRepository has no definition here, so another loaded module must provide it
        // before this use case is first requested.
        factory<GetRefineSearchFilterOptionsUseCase>(){ GetRefineSearchFilterOptionsUseCase(get<GvProductRepository>()) }.bind(TcUseCaseNoParam::class)
        
    }
}

public val MsSearchKoinConfig.module: org.koin.core.module.Module get() {
    return getCom_melravel_app_modules_app_search_config_MsSearchKoinConfig()
}
