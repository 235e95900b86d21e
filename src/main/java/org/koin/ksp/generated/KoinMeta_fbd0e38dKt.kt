/*
 * Declares five public functions with empty bodies, named after gacha execute and gacha info
 * types; none has any effect, so their order and count carry no runtime behaviour.
 */
@file:JvmName("KoinMeta_fbd0e38dKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsGachaExecuteDataSourceMemoryTcGachaMemoryDataSource() {}

public fun _KSP_ComMelravelLibsGachaExecuteDataSourceRemoteTcGachaExecuteRemoteDataSource() {}

public fun _KSP_ComMelravelLibsGachaExecuteRepositoryTcGachaExecuteRepository() {}

public fun _KSP_ComMelravelLibsGachaInfoDataSourceRemoteTcGachaRemoteDataSource() {}

public fun _KSP_ComMelravelLibsGachaInfoRepositoryTcGachaRepository() {}
