/*
 * Gathers what a login web page needs: the current app version, a URL derived from the caller's
 * base URL, and headers from buildLoginHeaders. The auth state is read with token validation, so
 * an expired member is force-signed-out first. Its trimmed installation id and user code are then
 * appended as query parameters, but only where the key is still absent.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.ui.components.screen.ssoAuth.helper.buildLoginHeaders
import com.melravel.libs.core.dto.TcVersionDto
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

@Factory
class MsGetLoginWebInfoUseCase(
    private val authService: MsAuthService,
    private val coreRepository: TcCoreRepository,
) : TcUseCase<MsGetLoginWebInfoUseCase.Param, MsGetLoginWebInfoUseCase.Result>() {

    data class Param(
        val baseUrl: String,
        /**
         * true이면 URL에 `reference=app` 파라미터가 없을 때 붙인다.
         */
        val shouldAppendReference: Boolean = true,
    ) : TcParameter

    data class Result(
        val version: TcVersion,
        val url: String,
        val headers: Map<String, String>,
    )

    override suspend fun block(parameter: Param): Result {
        val version = coreRepository.getCurrentVersion().let(::TcVersion)

        val authState = authService.getAuthStateWithTokenValidation()
        /**
         * Trimming turns a whitespace-only value blank, and appendQueryParameterIfMissing then
         * leaves that parameter out.
         */
        val deviceId = authState.installationId.trim()
        val userCode = authState.userCode.trim()

        var url = parameter.baseUrl
        if (parameter.shouldAppendReference) {
            // A base URL that already holds reference=web keeps that value and still gains
            // installation_id and ecid.
            url = appendQueryParameterIfMissing(url, "reference", "app")
        }
        url = appendQueryParameterIfMissing(url, "installation_id", deviceId)
        url = appendQueryParameterIfMissing(url, "ecid", userCode)

        /**
         * The headers come from the same validated state as the query values, so both describe one
         * session.
         */
        val headers = buildLoginHeaders(
            authState = authState,
        )

        return Result(
            version = version,
            url = url,
            headers = headers,
        )
    }
}
