/*
 * Declares the server calls for guest sign-in, merging a user and updating a user. Guest sign-in
 * yields a domain value, while merge and update yield the response type.
 */
package com.melravel.app.modules.app.auth.dataSource.remote

import com.melravel.app.modules.app.auth.entity.MsGuestSignInInfo
import com.melravel.app.modules.app.auth.request.MsMergeUserRequest
import com.melravel.app.modules.app.auth.request.MsSignInAsGuestRequest
import com.melravel.app.modules.app.auth.request.MsUpdateUserRequest
import com.melravel.app.modules.app.auth.response.MsUserInfoResponse

interface MsAuthRemoteDataSource {
    suspend fun signInAsGuest(request: MsSignInAsGuestRequest): MsGuestSignInInfo
    suspend fun mergeUser(request: MsMergeUserRequest): MsUserInfoResponse
    suspend fun updateUser(request: MsUpdateUserRequest): MsUserInfoResponse
}
