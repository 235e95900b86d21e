/*
 * Registers the stamp feature's objects in Koin and exposes them as a module. Every definition is
 * a factory, so each request builds a new instance and shares no state. The object chain runs from
 * TcHttpClient to the remote data source, then to the repository. The sheet service and most stamp
 * use cases each combine the repository with TcAuthService. The three sheet use cases depend only
 * on the sheet service. TcHttpClient and TcAuthService must be resolvable in the running Koin
 * container, or get() fails when these factories run.
 */
package org.koin.ksp.generated

import com.melravel.app.modules.melravel.stamp.config.StampKoinConfig
import com.melravel.app.modules.melravel.stamp.dataSource.remote.DefaultMsStampRemoteDataSource
import com.melravel.app.modules.melravel.stamp.dataSource.remote.MsStampRemoteDataSource
import com.melravel.app.modules.melravel.stamp.repository.DefaultMelravelStampRepository
import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.sheet.service.MsStampSheetService
import com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampSheetDetailUseCase
import com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampSheetSummariesUseCase
import com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampTopSheetSummariesUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsGetActiveStampDetailUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsGetFavoriteStampsUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsGetStampDetailUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsGetStampsUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsImprintStampUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsIssueStampUseCase
import com.melravel.app.modules.melravel.stamp.useCase.MsUpdateFavoriteStampUseCase
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.module.Module
import org.koin.dsl.bind

// A new module instance is built on every access.
public val com_melravel_app_modules_melravel_stamp_config_StampKoinConfig: Module
  get() {
  // Every entry passes qualifier = null, so each is found by type alone.
  return org.koin.dsl.module {
    // The bind adds MsStampRemoteDataSource as a second lookup type, which is what lets the
    // repository's get<MsStampRemoteDataSource>() below resolve to this class.
    this.factory<com.melravel.app.modules.melravel.stamp.dataSource.remote.DefaultMsStampRemoteDataSource>(
            qualifier = null) {
        DefaultMsStampRemoteDataSource(get<TcHttpClient>()) } bind MsStampRemoteDataSource::class

    // The repository asks for the interface rather than DefaultMsStampRemoteDataSource, and is
    // itself bound to MelravelStampRepository, which every later factory requests.
    this.factory<com.melravel.app.modules.melravel.stamp.repository.DefaultMelravelStampRepository>(qualifier =
            null) { DefaultMelravelStampRepository(get<MsStampRemoteDataSource>()) } bind MelravelStampRepository::class

    // With no bind, the service is found only by its concrete type. Because it is a factory, each
    // sheet use case receives its own service instance.
    this.factory<com.melravel.app.modules.melravel.stamp.sheet.service.MsStampSheetService>(qualifier = null) { MsStampSheetService(get<TcAuthService>(), get<MelravelStampRepository>()) }

    // Binding to TcUseCase lets getAll<TcUseCase>() collect every use case registered here
    // alongside their concrete types.
    this.factory<com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampTopSheetSummariesUseCase>(qualifier
        = null) { MsGetStampTopSheetSummariesUseCase(get<MsStampSheetService>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampSheetDetailUseCase>(qualifier =
            null) { MsGetStampSheetDetailUseCase(get<MsStampSheetService>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.sheet.useCase.MsGetStampSheetSummariesUseCase>(qualifier
        = null) { MsGetStampSheetSummariesUseCase(get<MsStampSheetService>()) } bind TcUseCase::class

    // Unlike the sheet use cases, this and the following stamp use cases skip the sheet service
    // and take TcAuthService and the repository directly.
    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsGetFavoriteStampsUseCase>(qualifier = null) { MsGetFavoriteStampsUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsIssueStampUseCase>(qualifier = null) { MsIssueStampUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsGetStampsUseCase>(qualifier = null) { MsGetStampsUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsImprintStampUseCase>(qualifier = null) { MsImprintStampUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsGetActiveStampDetailUseCase>(qualifier = null) { MsGetActiveStampDetailUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsUpdateFavoriteStampUseCase>(qualifier = null) { MsUpdateFavoriteStampUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class

    this.factory<com.melravel.app.modules.melravel.stamp.useCase.MsGetStampDetailUseCase>(qualifier = null) { MsGetStampDetailUseCase(get<TcAuthService>(), get<MelravelStampRepository>()) } bind TcUseCase::class
  }
}

/**
 * Reading StampKoinConfig.module goes through the getter above, so each read returns a separately
 * built Module.
 */
public val StampKoinConfig.module: Module
  get() {
    return com_melravel_app_modules_melravel_stamp_config_StampKoinConfig
  }
