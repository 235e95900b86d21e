/*
 * Builds a Koin module with three factories: an analysis repository, its remote data source and
 * PostAnalysisPVUseCase. Each is registered under its concrete class and bound to an interface or
 * base type. MsAnalysisKoinConfig gets a module property that returns this module. When one of
 * these is requested, Koin resolves each constructor argument by type from the requesting scope.
 */
@file:JvmName("MsAnalysisKoinConfigGencom_melravel_app_modules_benent_analysis_configKt")

package org.koin.ksp.generated

import com.melravel.app.modules.benent.analysis.config.MsAnalysisKoinConfig
import com.melravel.app.modules.benent.analysis.data.remote.DefaultMsAnalysisRemoteDataSource
import com.melravel.app.modules.benent.analysis.data.remote.MsAnalysisRemoteDataSource
import com.melravel.app.modules.benent.analysis.repository.DefaultMsAnalysisRepository
import com.melravel.app.modules.benent.analysis.repository.MsAnalysisRepository
import com.melravel.app.modules.benent.analysis.useCase.PostAnalysisPVUseCase
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter has no backing field, so each read calls the builder and returns a new Module.
 */
public val MsAnalysisKoinConfig.module: Module get() = getCom_melravel_app_modules_benent_analysis_config_MsAnalysisKoinConfig()

public fun getCom_melravel_app_modules_benent_analysis_config_MsAnalysisKoinConfig(): Module = module {
    val definitionFunction0: (Scope, ParametersHolder) -> DefaultMsAnalysisRepository = { scope, _ ->
        DefaultMsAnalysisRepository(scope.get())
    }
    // Declaration order inside the module does not matter: the repository's scope.get() finds the
    // data source registered next only when the repository is resolved, not when it is declared.
    this.factory<DefaultMsAnalysisRepository>(null, definitionFunction0)
    .bind(MsAnalysisRepository::class)
    val definitionFunction1: (Scope, ParametersHolder) -> DefaultMsAnalysisRemoteDataSource = { scope, _ ->
        DefaultMsAnalysisRemoteDataSource(scope.get())
    }
    this.factory<DefaultMsAnalysisRemoteDataSource>(null, definitionFunction1)
    .bind(MsAnalysisRemoteDataSource::class)
    val definitionFunction2: (Scope, ParametersHolder) -> PostAnalysisPVUseCase = { scope, _ ->
        PostAnalysisPVUseCase(scope.get(), scope.get())
    }
    // Binding to TcUseCase lets callers ask for the use case by that base type; its two arguments
    // are resolved by type at each creation.
    this.factory<PostAnalysisPVUseCase>(null, definitionFunction2)
    .bind(TcUseCase::class)
}
