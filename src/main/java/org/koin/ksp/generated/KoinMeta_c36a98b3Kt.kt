/*
 * Declares three public functions with empty bodies, named after the auth data source, repository
 * and service types; calling them does nothing.
 */
@file:JvmName("KoinMeta_c36a98b3Kt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsAuthDataSourceRemoteTcAuthRemoteDataSource() {}

public fun _KSP_ComMelravelLibsAuthRepositoryTcAuthRepository() {}

public fun _KSP_ComMelravelLibsAuthServiceTcAuthService() {}
