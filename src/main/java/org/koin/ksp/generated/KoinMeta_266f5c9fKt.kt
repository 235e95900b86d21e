/*
 * Declares two public functions with empty bodies, named after category types; calling either does
 * nothing.
 */
@file:JvmName("KoinMeta_266f5c9fKt")

package org.koin.ksp.generated

public fun _KSP_ComMelravelLibsCategoryDataSourceRemoteTcCategoryRemoteDataSource() {}

public fun _KSP_ComMelravelLibsCategoryRepositoryTcCategoryRepository() {}
