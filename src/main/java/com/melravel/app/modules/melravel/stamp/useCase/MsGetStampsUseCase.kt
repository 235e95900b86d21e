/*
 * Lists the current user's stamps with filters and paging. block reads the user code from auth,
 * forwards the brand and shop codes, count and offset from the params, and wraps the list in
 * MsStampListResult.
 */
package com.melravel.app.modules.melravel.stamp.useCase

import com.melravel.app.modules.melravel.stamp.parameter.MsGetStampsParams
import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampListResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * 도장 리스트 조회
 */
@Factory
class MsGetStampsUseCase(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) : TcUseCase<MsGetStampsParams, MsStampListResult>() {
    override suspend fun block(param: MsGetStampsParams): MsStampListResult {
        // The user code is taken from auth on each call, not from the params.
        val authInfo = authService.getTcUserAuthInfo()

        // Filters and paging values pass through unchanged. A null sort becomes a null sort code,
        // and any other sort is sent as its code.
        val result = stampRepository.getStamps(
            userCode = authInfo.userCode,
            brandCodes = param.brandCodes,
            shopCodes = param.shopCodes,
            count = param.count,
            offset = param.offset,
            sort = param.sort?.code
        )

        return MsStampListResult(result)
    }
}
