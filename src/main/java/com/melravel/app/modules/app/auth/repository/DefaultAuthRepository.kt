/*
 * Coordinates sign-in state and account details across three stores (memory, local persistence and
 * a remote service) and builds the device id from the push-messaging token. Reads try memory first
 * and copy the local value into memory on a miss. Writes go to local storage and then to memory.
 * Subscriptions are served from memory only. Remote calls either pass the server response back as
 * is or, in updateAccountInfo, check its code and convert it into account info.
 */
package com.melravel.app.modules.app.auth.repository

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.dataSource.local.MsAuthLocalDataSource
import com.melravel.app.modules.app.auth.dataSource.memory.MsAuthMemoryDataSource
import com.melravel.app.modules.app.auth.dataSource.remote.MsAuthRemoteDataSource
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.entity.MsGuestSignInInfo
import com.melravel.app.modules.app.auth.request.MsMergeUserRequest
import com.melravel.app.modules.app.auth.request.MsSignInAsGuestRequest
import com.melravel.app.modules.app.auth.request.MsUpdateUserRequest
import com.melravel.app.modules.app.auth.response.MsUserInfoResponse
import com.melravel.app.util.firebase.FirebaseCloudMessaging
import com.melravel.app.util.web.clearWebViewAuthSession
import com.melravel.libs.core.util.uuid.randomUUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class DefaultAuthRepository : MsAuthRepository, KoinComponent {

    /**
     * Each dependency is resolved lazily from Koin on first use, so a missing binding fails at
     * that first call rather than at construction.
     */
    private val authLocalDataSource by inject<MsAuthLocalDataSource>()
    private val authRemoteDataSource by inject<MsAuthRemoteDataSource>()
    private val authMemoryDataSource by inject<MsAuthMemoryDataSource>()
    private val firebaseCloudMessaging by inject<FirebaseCloudMessaging>()

    override suspend fun getDeviceId(): String {
        // When no push token is available, a fresh random id is made on every call. Two calls
        // without a token therefore return different ids.
        return firebaseCloudMessaging.getToken() ?: "dummy_${randomUUID()}"
    }
    override suspend fun getAuthState(): MsAuthState {
        // Memory is checked first. On a miss the local value is copied into memory.
        return authMemoryDataSource.getAuthState() ?: run {
            val authState = authLocalDataSource.getAuthState()
            authMemoryDataSource.cacheAuthState(authState)
            authState
        }
    }

    override fun subscribeAuthState(): Flow<MsAuthState> {
        // Null values in memory are dropped, so collectors receive nothing until a state has been
        // cached.
        return authMemoryDataSource.subscribeAuthState().filterNotNull()
    }

    override fun subscribeAccountInfo(): Flow<MsAccountInfo> {
        return authMemoryDataSource.subscribeAccountInfo().filterNotNull()
    }

    /**
     * Local storage is written before memory. If the local write throws, memory and its
     * subscribers keep the old value.
     */
    override suspend fun cacheAuthState(authState: MsAuthState) {
        authLocalDataSource.cacheAuthState(authState)
        authMemoryDataSource.cacheAuthState(authState)
    }

    override suspend fun cacheAccountInfo(accountInfo: MsAccountInfo) {
        authLocalDataSource.cacheAccountInfo(accountInfo = accountInfo)
        authMemoryDataSource.cacheAccountInfo(accountInfo)
    }

    override suspend fun getCachedAccountInfo(): MsAccountInfo {
        // Uses the same read-through order as getAuthState: memory first, then local, which is
        // copied into memory.
        return authMemoryDataSource.getAccountInfo() ?: run {
            authLocalDataSource.getAccountInfo().also {
                authMemoryDataSource.cacheAccountInfo(it)
            }
        }

    }

    override suspend fun updateAccountInfo(authState: MsAuthState.SignIn): MsAccountInfo {
        val request = MsUpdateUserRequest(
            deviceId = authState.deviceId,
            authenticatedToken = authState.accessToken,
            customerCardId = when (authState) {
                is MsAuthState.SignIn.Member -> authState.userCode
                is MsAuthState.SignIn.Guest -> authState.userCode
            },
        )
        val updateUserResponse = authRemoteDataSource.updateUser(request)
        // A null code or "0" counts as success. Any other code, such as "E1", throws
        // IllegalStateException with that code in the message.
        check(
            updateUserResponse.code == null || updateUserResponse.code == "0"
        ) {
            "User info update failed: ${updateUserResponse.code}"
        }
        // A response with no item throws even when the code passed. isMember is true only for the
        // Member subtype.
        return MsAccountInfo.from(
            item = checkNotNull(updateUserResponse.item) {
                "User info is empty"
            },
            isMember = authState is MsAuthState.SignIn.Member
        )
    }

    /**
     * The web view session is cleared first, then local storage, then memory. If the memory clears
     * leave nulls, the subscribe flows emit nothing for them.
     */
    override suspend fun signOut() {
        clearWebViewAuthSession()
        authLocalDataSource.clearSignInInfo()
        authMemoryDataSource.clearAuthState()
        authMemoryDataSource.clearAccountInfo()
    }

    override suspend fun guestSignIn(deviceId: String): MsGuestSignInInfo {
        // signInAsGuest 는 Response 가 아닌 Info 로 받는다.
        return authRemoteDataSource.signInAsGuest(
            request = MsSignInAsGuestRequest(
                deviceId = deviceId
            )
        )
    }

    /**
     * The response is returned without checking its code, so callers must inspect it themselves.
     */
    override suspend fun mergeUser(
        deviceId: String,
        authenticatedToken: String,
        customerCardId: String,
        guestCardId: String,
        guestSecurityCode: String,
    ): MsUserInfoResponse {
        return authRemoteDataSource.mergeUser(
            request = MsMergeUserRequest(
                deviceId = deviceId,
                authenticatedToken = authenticatedToken,
                customerCardId = customerCardId,
                guestCardId = guestCardId,
                guestSecurityCode = guestSecurityCode,
            )
        )
    }

    override suspend fun updateUser(
        deviceId: String,
        authenticatedToken: String,
        customerCardId: String
    ): MsUserInfoResponse {
        // Sends the same request as updateAccountInfo but returns the raw response, with no code
        // or item check.
        return authRemoteDataSource.updateUser(
            request = MsUpdateUserRequest(
                deviceId = deviceId,
                authenticatedToken = authenticatedToken,
                customerCardId = customerCardId
            )
        )
    }
}
