/*
 * Declares seven public functions with empty bodies, named after notification types across the
 * memory, remote and system data sources, the repository and the service; calling them in any
 * order has no effect.
 */
@file:JvmName("KoinMeta_a44fd6ceKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsNotificationDataSourceMemoryTcNotificationMemoryDataSource() {}

public fun _KSP_ComMelravelLibsNotificationDataSourceMemoryUnviewedNotificationCounterTcUnviewedNotificationCounter() {}

public fun _KSP_ComMelravelLibsNotificationDataSourceRemoteTcNotificationRemoteDataSource() {}

public fun _KSP_ComMelravelLibsNotificationDataSourceSystemCenterTcNotificationCenter() {}

public fun _KSP_ComMelravelLibsNotificationDataSourceSystemTcNotificationSystemDataSource() {}

public fun _KSP_ComMelravelLibsNotificationRepositoryTcNotificationRepository() {}

public fun _KSP_ComMelravelLibsNotificationServiceTcNotificationService() {}
