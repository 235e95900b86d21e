/*
 * Declares two public functions with empty bodies, named after brand types; calling them does
 * nothing.
 */
@file:JvmName("KoinMeta_c70863beKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsBrandDataSourceRemoteTcBrandRemoteDataSource() {}

public fun _KSP_ComMelravelLibsBrandRepositoryTcBrandRepository() {}
