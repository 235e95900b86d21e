/*
 * Declares a set of public functions with empty bodies, one per core type named in it, so calling
 * any of them has no effect and no state is shared. The JvmName annotation fixes the JVM class
 * that holds these top-level functions, so Java callers reach them as static methods of
 * KoinMeta_8e116a9aKt.
 */
@file:JvmName("KoinMeta_8e116a9aKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsCoreDataSourceLocalKeyValueDataStoreTcKeyValueDataStore() {}

public fun _KSP_ComMelravelLibsCoreDataSourceLocalProtoDataStoreTcProtoDataStore() {}

public fun _KSP_ComMelravelLibsCoreDataSourceLocalTcCoreLocalDataSource() {}

public fun _KSP_ComMelravelLibsCoreDataSourceMemoryTcCoreMemoryDataSource() {}

public fun _KSP_ComMelravelLibsCoreDataSourceMemoryUpdateStatusTcUpdateStatusManager() {}

public fun _KSP_ComMelravelLibsCoreDataSourceRemoteHttpClientBaseHttpClient() {}

public fun _KSP_ComMelravelLibsCoreDataSourceRemoteTcCoreRemoteDataSource() {}

public fun _KSP_ComMelravelLibsCoreDataSourceSystemDeepLinkTcDeepLinkCenter() {}

public fun _KSP_ComMelravelLibsCoreDataSourceSystemNetworkTcNetworkMonitor() {}

public fun _KSP_ComMelravelLibsCoreDataSourceSystemPermissionsBaseTcPermissionController_Expect() {}

public fun _KSP_ComMelravelLibsCoreDataSourceSystemTcCoreSystemDataSource() {}

public fun _KSP_ComMelravelLibsCoreLoggerTcLogger() {}

public fun _KSP_ComMelravelLibsCoreRepositoryTcCoreRepository() {}

public fun _KSP_ComMelravelLibsCoreServiceTcCoreService() {}

public fun _KSP_ComMelravelLibsCoreUseCaseBaseTcUseCase() {}

public fun _KSP_ComMelravelLibsCoreUseCaseBaseTcUseCaseNoParam() {}

public fun _KSP_ComMelravelLibsCoreUseCaseBaseTcUseCaseNoParamFlow() {}

public fun _KSP_ComMelravelLibsCoreUtilContextContextWrapper_Expect() {}

/**
 * Unlike the others here, this name starts with the Ktor logging package rather than a Melravel
 * one, but it keeps the same pattern of package segments followed by the type name.
 */
public fun _KSP_IoKtorClientPluginsLoggingLogger() {}
