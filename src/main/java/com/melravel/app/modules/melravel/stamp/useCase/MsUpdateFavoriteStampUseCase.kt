/*
 * Updates a favorite stamp for the signed-in user: block takes the stamp code from the parameters
 * and the user code from the auth service, sends both to the stamp repository and wraps the
 * repository's result in an MsStampActionResult.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.parameter.MsUpdateFavoriteStampParams
import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampActionResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
class MsUpdateFavoriteStampUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository
) : TcUseCase<MsUpdateFavoriteStampParams, MsStampActionResult>() {
    override suspend fun block(param: MsUpdateFavoriteStampParams): MsStampActionResult {
        // Auth info is fetched on every call and never cached in the use case, so only the stamp
        // code comes from the caller.
        val authInfo = authService.getTcUserAuthInfo()
        return stampRepository.updateFavoriteStamp(authInfo.userCode, param.stampCode)
            .let { MsStampActionResult(it) }
    }
}
