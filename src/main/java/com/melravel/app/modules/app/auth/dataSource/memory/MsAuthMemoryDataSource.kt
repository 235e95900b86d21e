/*
 * Declares an in-memory store for auth state and account info. Each value can be read once,
 * cached, cleared back to null, or observed as a flow of nullable values.
 */
package com.melravel.app.modules.app.auth.dataSource.memory

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState

import kotlinx.coroutines.flow.Flow

interface MsAuthMemoryDataSource {
  suspend fun getAuthState(): MsAuthState?
  suspend fun cacheAuthState(value: MsAuthState)
  suspend fun clearAuthState()
  fun subscribeAuthState(): Flow<MsAuthState?>

  suspend fun getAccountInfo(): MsAccountInfo?
  suspend fun cacheAccountInfo(value: MsAccountInfo)
  suspend fun clearAccountInfo()
  fun subscribeAccountInfo(): Flow<MsAccountInfo?>
}
