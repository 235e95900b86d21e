/*
 * Contract for suspending remote reads of app version info and the encryption public key.
 */
package com.melravel.libs.core.dataSource.remote

import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.GetPublicKeyResponse
import com.melravel.libs.core.responseItem.TcAppInfo

interface TcCoreRemoteDataSource: TcDataSource {

	suspend fun getAppInfo(): TcAppInfo

	suspend fun getPublicKey(): GetPublicKeyResponse
}
