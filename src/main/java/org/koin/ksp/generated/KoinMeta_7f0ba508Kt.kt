/*
 * Declares two public functions with empty bodies, named after shop types; calling them does
 * nothing.
 */
@file:JvmName("KoinMeta_7f0ba508Kt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsShopDataSourceRemoteTcShopRemoteDataSource() {}

public fun _KSP_ComMelravelLibsShopRepositoryTcShopRepository() {}
