/*
 * Lists stamp sheet summaries by handing the whole params object to the injected service, with no
 * filtering or sorting of its own.
 */
package com.melravel.app.modules.melravel.stamp.sheet.useCase

import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams
import com.melravel.app.modules.melravel.stamp.sheet.service.MsStampSheetService
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/** 스탬프 시트 목록 조회 ([MsStampSheetService.getStampSheetSummaries] 위임). */
@Factory
class MsGetStampSheetSummariesUseCase(
    private val stampSheetService: MsStampSheetService,
) : TcUseCase<MsGetStampSheetSummariesParams, List<MsStampSheetSummary>>() {
    /**
     * Unlike the top-sheet use case, nothing here issues stamps, reads favorites or re-sorts, so
     * the service's order and isFavorite values reach the caller as they are.
     */
    override suspend fun block(param: MsGetStampSheetSummariesParams): List<MsStampSheetSummary> =
        stampSheetService.getStampSheetSummaries(param)
}
