/*
 * Fetches one stamp's detail for the current user. block reads auth info first, then passes its
 * userCode with the stamp and issue codes to getStampDetail and wraps the reply.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.parameter.MsGetStampDetailParams
import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampDetailResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 도장 상세 조회
 */
@Factory
class MsGetStampDetailUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) : TcUseCase<MsGetStampDetailParams, MsStampDetailResult>() {
    override suspend fun block(param: MsGetStampDetailParams): MsStampDetailResult {
        // Auth is read before the repository call because the query needs the user code.
        val authInfo = authService.getTcUserAuthInfo()

        // Unlike the active-detail use case, this goes through getStampDetail with the same three
        // codes.
        val result = stampRepository.getStampDetail(
            userCode = authInfo.userCode,
            stampCode = param.stampCode,
            stampIssueCode = param.stampIssueCode
        )

        // The repository reply is passed unchanged into MsStampDetailResult.
        return MsStampDetailResult(result)
    }
}
