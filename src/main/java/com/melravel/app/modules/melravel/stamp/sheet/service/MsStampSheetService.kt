package com.melravel.app.modules.melravel.stamp.sheet.service

import com.melravel.app.modules.melravel.stamp.repository.MelravelStampRepository
import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetDetail
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampDetailResult
import com.melravel.app.modules.melravel.stamp.uiObject.MsStampListResult
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.exception.TcSystemException
import org.koin.core.annotation.Factory
import kotlin.jvm.Throws

@Factory
class MsStampSheetService(
    private val authService: TcAuthService,
    private val stampRepository: MelravelStampRepository,
) {
    internal suspend fun issueStamp() {
        val userCode = authService.getTcUserAuthInfo().userCode
        stampRepository.issueStamp(userCode)
    }

    internal suspend fun getFavoriteStampCodesInUpdatedDesc(): List<String> {
        val userCode = authService.getTcUserAuthInfo().userCode
        // Keeps the repository's order, newest update first, as the name states.
        return stampRepository.getFavoriteStamps(userCode).stampCodesInUpdatedDesc
    }

    internal suspend fun getStampSheetSummaries(
        param: MsGetStampSheetSummariesParams
    ): List<MsStampSheetSummary> {
        val userCode = authService.getTcUserAuthInfo().userCode
        // One summary per list item, in the order the repository returns them.
        return getStampList(userCode, param.brandCodes, param.shopCodes).items.map { item ->
            toStampSheetSummary(item)
        }
    }

    @Throws(TcSystemException::class)
    internal suspend fun getStampSheetDetail(
        code: String,
        issueCode: String,
    ): MsStampSheetDetail {
        val userCode = authService.getTcUserAuthInfo().userCode
        val detailData = stampRepository.getStampDetail(userCode, code, issueCode)
        // A missing detail raises IllegalStateException instead of returning null.
        val stampDetail = MsStampDetailResult(detailData).detail
            ?: throw IllegalStateException("Stamp detail not found")
        // Blank dates become null, so the label builder and the returned raw values treat blank as
        // absent.
        val rawDisplayStartDate = stampDetail.displayStartDate.takeIfNotBlank()
        val rawDisplayEndDate = stampDetail.displayEndDate.takeIfNotBlank()
        val displayPeriodLabel = stampSheetDisplayPeriodLabel(
            displayStartDate = rawDisplayStartDate,
            displayEndDate = rawDisplayEndDate
        ).takeIf { it.isNotBlank() }
            ?: stampSheetDisplayPeriodFallback(rawDisplayEndDate)

        return toStampSheetDetail(
            detail = stampDetail,
            displayPeriodLabel = displayPeriodLabel,
            rawDisplayStartDate = rawDisplayStartDate,
            rawDisplayEndDate = rawDisplayEndDate
        )
    }

    private suspend fun getStampList(
        userCode: String,
        brandCodes: Set<String> = emptySet(),
        shopCodes: Set<String> = emptySet(),
    ): MsStampListResult {
        return MsStampListResult(
            stampRepository.getStamps(userCode, brandCodes, shopCodes, null, null)
        )
    }
}
