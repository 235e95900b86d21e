/*
 * Fetches one stamp sheet's detail by passing the params' code and issueCode to the injected
 * service. Koin's @Factory builds a new instance each time it is requested, so the use case keeps
 * no state between calls.
 */
package com.melravel.app.modules.melravel.stamp.sheet.useCase

import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetDetailParams
import com.melravel.app.modules.melravel.stamp.sheet.service.MsStampSheetService
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetDetail
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/** 스탬프 시트 상세 by stamp code + issueCode. */
@Factory
class MsGetStampSheetDetailUseCase(
    private val stampSheetService: MsStampSheetService,
) : TcUseCase<MsGetStampSheetDetailParams, MsStampSheetDetail>() {
    @Throws(TcSystemException::class)
    override suspend fun block(param: MsGetStampSheetDetailParams): MsStampSheetDetail =
        stampSheetService.getStampSheetDetail(param.code, param.issueCode)
}
