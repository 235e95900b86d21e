/*
 * Takes any URL from the caller and returns it with the access token added by the URL service,
 * along with the current app version. Unlike the search variant, it does not read or check the
 * auth state itself.
 */
package com.melravel.app.modules.app.auth.useCase

import com.melravel.app.modules.app.auth.service.MsWebViewUrlService
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.repository.TcCoreRepository
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsGetWebInfoUseCase(
    private val coreRepository: TcCoreRepository,
    private val urlService: MsWebViewUrlService
) : TcUseCase<MsGetWebInfoUseCase.Param, MsGetWebInfoUseCase.Result>() {

    /**
     * The URL is wrapped in a TcParameter type so it fits the TcUseCase parameter slot.
     */
    data class Param(
        val url: String
    ) : TcParameter

    data class Result(
        val version: TcVersion,
        val processedUrl: String
    )

    override suspend fun block(param: Param): Result {
        /**
         * The raw value from the repository is wrapped in TcVersion, in the same way as the search
         * use case.
         */
        val version = TcVersion(coreRepository.getCurrentVersion())
        val finalUrl = urlService.buildUrlWithAccessToken(param.url)
        return Result(
            version = version,
            processedUrl = finalUrl
        )
    }
}
