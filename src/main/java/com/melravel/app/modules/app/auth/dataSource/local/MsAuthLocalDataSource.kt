package com.melravel.app.modules.app.auth.dataSource.local

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.MsAuthState

/**
 * The sign-in state and account summary kept on the device, so they survive an app restart. With
 * nothing stored (first launch) the getters give the signed-out state with empty ids.
 */
interface MsAuthLocalDataSource {
    suspend fun getAuthState(): MsAuthState
    suspend fun cacheAuthState(authState: MsAuthState)

    suspend fun getAccountInfo(): MsAccountInfo
    suspend fun cacheAccountInfo(accountInfo: MsAccountInfo)

    suspend fun clearSignInInfo()
}
