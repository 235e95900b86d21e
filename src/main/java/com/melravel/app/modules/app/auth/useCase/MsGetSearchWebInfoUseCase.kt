/*
 * Gathers what the search page needs: the validated signed-in auth state, the current app version,
 * and the fixed search URL from MsUrls with the access token added. The auth check runs first, so
 * no version is read and no URL is built for a state that is not signed in.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.app.auth.service.MsWebViewUrlService
import com.melravel.app.modules.base.domain.entity.AuthorizationException
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class MsGetSearchWebInfoUseCase(
    private val authService : MsAuthService,
    private val coreRepository: TcCoreRepository,
    private val urlService: MsWebViewUrlService
) : TcUseCaseNoParam<MsGetSearchWebInfoUseCase.Result>() {

    /**
     * authState is typed as SignIn, so callers can tell Guest from Member without checking for
     * signed-out states again.
     */
    data class Result(
        val processedUrl: String,
        val authState: MsAuthState.SignIn,
        val version: TcVersion
    )

    override suspend fun block(): Result {
        val authState = authService.getAuthStateWithTokenValidation()
        /**
         * The menu use case falls back to GUEST here, but this one fails with
         * AuthorizationException. Errors thrown by the auth service are also not caught in this
         * method.
         */
        if (authState !is MsAuthState.SignIn) throw AuthorizationException()

        val version = TcVersion(coreRepository.getCurrentVersion())
        val sourceUrl = MsUrls.Header.Search.url
        /**
         * The source URL is always the same, so only the token step can change the result.
         */
        val finalUrl = urlService.buildUrlWithAccessToken(sourceUrl)
        return Result(
            processedUrl = finalUrl,
            authState = authState,
            version = version
        )
    }
}
