/*
 * Converts the owned-stamp list response into a UI object, mapping each item to a summary and
 * keeping the three counts nullable.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampListResultDto

// 보유 스탬프 목록 컨트롤러 전체 응답
data class MsStampListResult(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
    internal val items: List<MsStampSummary>,
    internal val totalCount: Int?,
    internal val searchCount: Int?,
    internal val activeCount: Int?
) {
    /**
     * Items keep the DTO order and an empty list stays empty, with each element going through
     * MsStampSummary's DTO constructor.
     */
    constructor(dto: MsStampListResultDto) : this(
        code = dto.code,
        message = dto.message,
        displayMessage = dto.displayMessage,
        items = dto.items.map { MsStampSummary(it) },
        totalCount = dto.totalCount,
        searchCount = dto.searchCount,
        activeCount = dto.activeCount
    )
}
