/*
 * Fetches one stamp's detail through the repository's active-stamp query. block reads the current
 * user's auth info, sends its userCode with the stamp and issue codes from the params, and wraps
 * the reply in an MsStampDetailResult.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.parameter.MsGetStampDetailParams
import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampDetailResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 사용 가능한 도장 상세
 */
@Factory
class MsGetActiveStampDetailUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) : TcUseCase<MsGetStampDetailParams, MsStampDetailResult>() {
    override suspend fun block(param: MsGetStampDetailParams): MsStampDetailResult {
        // The user code comes from the auth service on each call, never from the params.
        val authInfo = authService.getTcUserAuthInfo()

        // Same inputs as MsGetStampDetailUseCase, but this calls getActiveStampDetail rather than
        // getStampDetail.
        val result = stampRepository.getActiveStampDetail(
            userCode = authInfo.userCode,
            stampCode = param.stampCode,
            stampIssueCode = param.stampIssueCode
        )

        return MsStampDetailResult(result)
    }
}
