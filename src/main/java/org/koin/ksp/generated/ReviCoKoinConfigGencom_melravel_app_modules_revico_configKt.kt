/*
 * Declares the Koin definitions for the ReviCo feature: an HTTP client, a remote data source, a
 * repository and four use cases. A request flows from a use case to the ReviCoRepository binding,
 * then to the remote data source, then to ReviCoHttpClient. MsAuthRepository,
 * GvProductReviewService, TcKtorLogger and TcNetworkMonitor are not declared here, so another
 * loaded module must provide them. Otherwise resolution fails on first use.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.revico.config.ReviCoKoinConfig
import com.melravel.app.modules.revico.dataSource.remote.DefaultReviCoRemoteDataSource
import com.melravel.app.modules.revico.dataSource.remote.ReviCoRemoteDataSource
import com.melravel.app.modules.revico.httpClient.ReviCoHttpClient
import com.melravel.app.modules.revico.repository.DefaultReviCoRepository
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.revico.useCase.GetFilterItemsUseCase
import com.melravel.app.modules.revico.useCase.GetReviewDetailUseCase
import com.melravel.app.modules.revico.useCase.GetReviewRatingUseCase
import com.melravel.app.modules.revico.useCase.PostReactionUseCase
import com.melravel.libs.core.dataSource.remote.httpClient.BaseHttpClient
import com.melravel.libs.core.dataSource.system.network.TcNetworkMonitor
import com.melravel.libs.core.logger.TcKtorLogger
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

public val ReviCoKoinConfig.module: Module get() = getCom_melravel_app_modules_revico_config_ReviCoKoinConfig()

public fun getCom_melravel_app_modules_revico_config_ReviCoKoinConfig(): Module = module {
    // In each definition, the two null arguments to get mean no qualifier and no parameters, so
    // lookup is by type alone.
    val definition_1 = { scope: Scope, _:
							ParametersHolder ->

        DefaultReviCoRepository(
        scope.get<ReviCoRemoteDataSource>(null, null)
)
    }

    // The arguments are no qualifier and createdAtStart false, so one instance is built lazily on
    // first request. The bind is what lets the use cases ask for ReviCoRepository rather than the
    // concrete class.
    this.single<DefaultReviCoRepository>(null, false,  definition_1) bind ReviCoRepository::class

    val definition_7 =    { scope: Scope, _:
							ParametersHolder ->

        ReviCoHttpClient(scope.get<TcKtorLogger>(null, null), scope.get<TcNetworkMonitor>(null, null))
    }

    // A single client is shared by every data source built from it. It is registered under
    // BaseHttpClient as well as its own type.
    this.single<ReviCoHttpClient>(null, false,  definition_7) bind BaseHttpClient::class

    val definition_8 = { scope: Scope, _:
							ParametersHolder ->

        DefaultReviCoRemoteDataSource(
        scope.get<ReviCoHttpClient>(null, null)
)
    }

    // Factory means each get builds a new data source. The repository is a single, so in practice
    // it receives only one.
    this.factory<DefaultReviCoRemoteDataSource>(null,  definition_8) bind ReviCoRemoteDataSource::class

    val definition_10 =   {
								scope: Scope, _: ParametersHolder ->

        PostReactionUseCase(
        scope.get<ReviCoRepository>(null, null),
        scope.get<MsAuthRepository>(null, null)
)
    }

    // Every use case here is a factory, so each request gets a fresh instance.
    this.factory<PostReactionUseCase>(null,  definition_10) bind TcUseCase::class

    // Unlike the other use cases, this one depends on a growthVerse service and not on
    // ReviCoRepository.
    val definition_14 =    { scope: Scope, _:
							ParametersHolder ->

        GetReviewDetailUseCase(scope.get<GvProductReviewService>(null, null))
    }

    this.factory<GetReviewDetailUseCase>(null,  definition_14) bind TcUseCase::class

    val definition_16 =    { scope: Scope, _:
							ParametersHolder ->

        GetReviewRatingUseCase(scope.get<ReviCoRepository>(null, null))
    }

    this.factory<GetReviewRatingUseCase>(null,  definition_16) bind TcUseCase::class

    val definition_18 =    { scope: Scope, _:
							ParametersHolder ->

        GetFilterItemsUseCase(scope.get<ReviCoRepository>(null, null))
    }

    // All four use cases share the TcUseCase binding, so getAll<TcUseCase>() can collect them. A
    // lookup by that type alone does not name a specific one.
    this.factory<GetFilterItemsUseCase>(null,  definition_18) bind TcUseCase::class
}
