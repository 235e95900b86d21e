/*
 * Records a stamp imprint for the current user. block reads the auth info, passes its userCode
 * with the issue code, stamp code and QR content to imprintStamp, and wraps the reply in
 * MsStampImprintResult.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.parameter.MsImprintStampParams
import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampImprintResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 도장 날인
 */
@Factory
class MsImprintStampUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) : TcUseCase<MsImprintStampParams, MsStampImprintResult>() {
    override suspend fun block(param: MsImprintStampParams): MsStampImprintResult {
        // The auth lookup runs before the repository call, so each imprint is sent under the user
        // code read at that moment.
        val authInfo = authService.getTcUserAuthInfo()

        // The scanned QR content is sent as the repository's qrCode.
        val result = stampRepository.imprintStamp(
            userCode = authInfo.userCode,
            stampIssueCode = param.stampIssueCode,
            stampCode = param.stampCode,
            qrCode = param.qrCode
        )

        // The repository reply is wrapped without change.
        return MsStampImprintResult(result)
    }
}
