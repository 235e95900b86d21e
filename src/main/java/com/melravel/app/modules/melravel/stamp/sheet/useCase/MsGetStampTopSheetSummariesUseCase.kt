package com.melravel.app.modules.melravel.stamp.sheet.useCase

import com.melravel.app.modules.melravel.stamp.sheet.parameter.MsGetStampSheetSummariesParams
import com.melravel.app.modules.melravel.stamp.sheet.service.MsStampSheetService
import com.melravel.app.modules.melravel.stamp.sheet.service.sortedForStampTop
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.libs.core.useCase.base.TcUseCase

import org.koin.core.annotation.Factory

/**
 * 스탬프_탑 전용 — [MsStampSheetService.getStampSheetSummaries] 결과를 그대로 쓰고,
 * 즐겨찾기 우선순위 맵 + 탑 정렬([sortedForStampTop]).
 *
 * 즐겨찾기 목록에 있는 시트는 [MsStampSheetSummary.isFavorite] 을 **맞춰 설정**한 뒤 정렬한다.
 *
 * **fail-soft:** 스탬프 이슈 / 즐겨찾기 읽기가 실패해도 목록 조회는 계속한다.
 */
@Factory
class MsGetStampTopSheetSummariesUseCase(
    private val stampSheetService: MsStampSheetService,
) : TcUseCase<MsGetStampSheetSummariesParams, List<MsStampSheetSummary>>() {

    /**
     * Only a failure of the list call reaches the caller. Issue and favorite read errors are
     * swallowed.
     */
    override suspend fun block(param: MsGetStampSheetSummariesParams): List<MsStampSheetSummary> {
        // (1) 스탬프 이슈를 먼저 시도한다. 이슈 실패해도 목록은 시도한다.
        runCatching { stampSheetService.issueStamp() }

        // (2) 즐겨찾기 코드(갱신 내림차순)를 역순으로 매겨 우선순위 맵을 만든다. 읽기 실패 시 빈 맵.
        // 읽기 실패 시 favoriteCodeSet 은 null 이라 isFavorite 은 그대로 둔다.
        val favoriteCodes = runCatching { stampSheetService.getFavoriteStampCodesInUpdatedDesc() }
            .getOrNull()
        val favoriteCodeSet = favoriteCodes?.toSet()
        // Example: favorites [A, B, C] (newest first) become C=0, B=1, A=2, so the newest gets the
        // highest index. distinct keeps indices gaps-free when codes repeat.
        val codeToPriority = favoriteCodes
            ?.asReversed()
            ?.distinct()
            ?.withIndex()
            ?.associate { (priority, code) -> code to priority }
            ?: emptyMap()

        // (3) 시트 목록 조회.
        val summaries = stampSheetService.getStampSheetSummaries(param)

        // 즐겨찾기 코드로 isFavorite 을 먼저 맞춘다.
        val synced = summaries.applyFavoriteCodes(favoriteCodeSet)

        // Sort after the sync so the sort sees the synced isFavorite values.
        return synced.sortedForStampTop(codeToPriority)
    }
}
