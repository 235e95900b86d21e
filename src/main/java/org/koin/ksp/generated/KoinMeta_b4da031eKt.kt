/*
 * Declares two public functions with empty bodies, named after contents types; calling them does
 * nothing.
 */
@file:JvmName("KoinMeta_b4da031eKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsContentsDataSourceRemoteTcContentsRemoteDataSource() {}

public fun _KSP_ComMelravelLibsContentsRepositoryTcContentsRepository() {}
