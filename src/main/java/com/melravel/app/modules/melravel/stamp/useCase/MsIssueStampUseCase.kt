/*
 * Issues a stamp for the signed-in user: block ignores its empty parameter, reads the current auth
 * info, passes its userCode to the stamp repository and wraps whatever the repository returns in
 * an MsStampActionResult.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampActionResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.parameter.TcEmptyParameter
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

@Factory
internal class MsIssueStampUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository
) : TcUseCase<TcEmptyParameter, MsStampActionResult>() {
    override suspend fun block(param: TcEmptyParameter): MsStampActionResult {
        // The user code comes from the auth service on each call, so the caller never supplies a
        // user identifier.
        val authInfo = authService.getTcUserAuthInfo()
        return stampRepository.issueStamp(authInfo.userCode)
            .let { MsStampActionResult(it) }
    }
}
