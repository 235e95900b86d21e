/*
 * Holds the current auth state and account info in memory as two independent state flows, each
 * starting at null. Cache calls replace a value and clear calls reset it to null; the get methods
 * read the value once, and the subscribe methods stream it to collectors.
 */
package com.melravel.app.modules.app.auth.dataSource.memory

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.koin.core.annotation.Single

/**
 * Koin keeps a single instance, so every class that injects this shares the same two values.
 */
@Single
class DefaultAuthMemoryDataSource : MsAuthMemoryDataSource {

  private val _authState = MutableStateFlow<MsAuthState?>(null)
  private val _accountInfo = MutableStateFlow<MsAccountInfo?>(null)

  override suspend fun getAuthState(): MsAuthState? {
    return _authState.value
  }

  override suspend fun cacheAuthState(value: MsAuthState) {
    _authState.value = value
  }

  override suspend fun clearAuthState() {
    _authState.value = null
  }

  /**
   * asStateFlow gives a read-only view. Collectors get the current value first and then each
   * change, and setting a value equal to the current one emits nothing.
   */
  override fun subscribeAuthState(): Flow<MsAuthState?> {
    return _authState.asStateFlow()
  }

  override suspend fun getAccountInfo(): MsAccountInfo? {
    return _accountInfo.value
  }

  override suspend fun cacheAccountInfo(value: MsAccountInfo) {
    _accountInfo.value = value
  }

  override suspend fun clearAccountInfo() {
    _accountInfo.value = null
  }

  override fun subscribeAccountInfo(): Flow<MsAccountInfo?> {
    return _accountInfo.asStateFlow()
  }
}
