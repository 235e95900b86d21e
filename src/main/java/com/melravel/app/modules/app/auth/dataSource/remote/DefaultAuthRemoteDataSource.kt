/*
 * Sends guest registration, user merge and user update requests as POST calls through the injected
 * HTTP client, then decodes each reply body. Guest sign-in unwraps the item from its response and
 * maps it to a domain value. Merge and update return the decoded response unchanged.
 */
package com.melravel.app.modules.app.auth.dataSource.remote

import com.melravel.app.modules.app.auth.entity.MsGuestSignInInfo
import com.melravel.app.modules.app.auth.request.MsMergeUserRequest
import com.melravel.app.modules.app.auth.request.MsSignInAsGuestRequest
import com.melravel.app.modules.app.auth.request.MsUpdateUserRequest
import com.melravel.app.modules.app.auth.response.MsGuestSignInResponse
import com.melravel.app.modules.app.auth.response.MsUserInfoResponse
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient

import io.ktor.client.call.body
import io.ktor.client.request.setBody

import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class DefaultAuthRemoteDataSource : MsAuthRemoteDataSource, KoinComponent {

    private val httpClient: TcHttpClient by inject()

    override suspend fun signInAsGuest(request: MsSignInAsGuestRequest): MsGuestSignInInfo {
        val response =
            httpClient.post("app-api/mash/user/guest/register") { setBody(request) }
        val body = response.body<MsGuestSignInResponse>()
        // A reply without an item throws IllegalStateException instead of returning null, so
        // callers never receive an empty guest sign-in.
        val dto = body.item ?: error("Guest sign-in item is empty")

        return dto.toDomain()
    }

    override suspend fun mergeUser(request: MsMergeUserRequest): MsUserInfoResponse {
        val response =
            httpClient.post("app-api/mash/user/merge") { setBody(request) }

        return response.body<MsUserInfoResponse>()
    }

    override suspend fun updateUser(request: MsUpdateUserRequest): MsUserInfoResponse {
        val response =
            httpClient.post("app-api/mash/user/update") { setBody(request) }

        return response.body<MsUserInfoResponse>()
    }
}
