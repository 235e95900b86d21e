/*
 * Groups public functions with empty bodies for types across the app's modules packages, such as
 * auth, common, weather, analysis, brand, coordinate, product, staff, cart, search, shop, stamp
 * and member. They share no state and need no call order. Kotlin places top-level functions in a
 * JVM class, and the JvmName annotation pins that class to KoinMeta_a8ca7504Kt, which is the name
 * Java callers must use.
 */
@file:JvmName("KoinMeta_a8ca7504Kt")

package org.koin.ksp.generated

/**
 * Every function in this file has an empty body, so calling any of them has no effect. Each name
 * is the capitalised package segments followed by the type name, for example
 * ComMelravelAppModulesAppAuth plus RepositoryMsAuthRepository.
 */
public fun _KSP_ComMelravelAppModulesAppAuthDataSourceLocalMsAuthLocalDataSource() {}

public fun _KSP_ComMelravelAppModulesAppAuthDataSourceMemoryMsAuthMemoryDataSource() {}

public fun _KSP_ComMelravelAppModulesAppAuthDataSourceRemoteMsAuthRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesAppAuthRepositoryMsAuthRepository() {}

public fun _KSP_ComMelravelAppModulesAppAuthServiceMsWebViewUrlService() {}

public fun _KSP_ComMelravelAppModulesAppCommonDataSourceMemorySplashStateMsSplashState() {}

public fun _KSP_ComMelravelAppModulesAppCommonDataSourceMsCommonLocalDataSource() {}

public fun _KSP_ComMelravelAppModulesAppCommonRepositoryMsCommonRepository() {}

/**
 * Segments are joined with no separator, so a name like this one does not show where one package
 * segment ends and the next begins.
 */
public fun _KSP_ComMelravelAppModulesAppleWeatherDataSourceLocalMsWeatherLocalDataSource() {}

public fun _KSP_ComMelravelAppModulesAppleWeatherRepositoryMsWeatherLocalRepository() {}

/**
 * Package segments are copied as they stand, so this analysis package yields DataRemote, while the
 * coordinate functions below carry DataSourceLocal and DataSourceRemote.
 */
public fun _KSP_ComMelravelAppModulesBenentAnalysisDataRemoteMsAnalysisRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentAnalysisRepositoryMsAnalysisRepository() {}

public fun _KSP_ComMelravelAppModulesBenentBrandDataRemoteBenentBrandRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentBrandRepositoryBenentBrandRepository() {}

public fun _KSP_ComMelravelAppModulesBenentCoordinateDataSourceLocalMsCoordinateLocalDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentCoordinateDataSourceRemoteMsCoordinateRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentCoordinateRepositoryMsCoordinateRepository() {}

/**
 * The type name MsProductRemoteDataSource also appears in the Melravel product package further
 * down. Only the Benent versus Melravel segment keeps the two function names apart, so the names
 * would clash without the package prefix.
 */
public fun _KSP_ComMelravelAppModulesBenentProductDataRemoteMsProductRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentProductRepositoryMsProductRepository() {}

public fun _KSP_ComMelravelAppModulesBenentStaffDataSourceLocalMsStaffLocalDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentStaffDataSourceRemoteMsStaffRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesBenentStaffRepositoryMsStaffRepository() {}

public fun _KSP_ComMelravelAppModulesGrowthVerseCartStoreGvCartItemCountState() {}

public fun _KSP_ComMelravelAppModulesGrowthVerseProductDataSourceMemoryGvProductMemoryDataSource() {}

public fun _KSP_ComMelravelAppModulesGrowthVerseProductDataSourceRemoteGvProductRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesGrowthVerseProductRepositoryGvProductRepository() {}

public fun _KSP_ComMelravelAppModulesGrowthVerseSearchDataSourceRemoteGvSearchRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesGrowthVerseSearchRepositoryGvSearchRepository() {}

public fun _KSP_ComMelravelAppModulesGsiDataSourceRemoteGsiRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesGsiRepositoryGsiRepository() {}

public fun _KSP_ComMelravelAppModulesRevicoDataSourceRemoteReviCoRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesRevicoRepositoryReviCoRepository() {}

public fun _KSP_ComMelravelAppModulesMelravelBrandDataSourceRemoteMsMelravelBrandRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesMelravelBrandRepositoryMelravelBrandRepository() {}

public fun _KSP_ComMelravelAppModulesMelravelMemberDataSourceLocalKeyValueDataStoreMsMemberInfoKeyValueDataStore() {}

public fun _KSP_ComMelravelAppModulesMelravelMemberRepositoryMsMemberInfoRepository() {}

public fun _KSP_ComMelravelAppModulesMelravelProductDataSourceRemoteMsProductRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesMelravelShopDataSourceRemoteMsShopRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesMelravelShopRepositoryMsShopRepository() {}

public fun _KSP_ComMelravelAppModulesMelravelStampDataSourceRemoteMsStampRemoteDataSource() {}

public fun _KSP_ComMelravelAppModulesMelravelStampRepositoryMelravelStampRepository() {}

/**
 * This name follows the pattern for the Koin library type org.koin.core.component.KoinComponent
 * rather than for an app type.
 */
public fun _KSP_OrgKoinCoreComponentKoinComponent() {}
