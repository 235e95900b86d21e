/*
 * Maps the stamp imprint response DTO to a UI object holding the status texts and the resulting
 * stamp count.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampImprintResultDto

// 스탬프 적립 응답
data class MsStampImprintResult(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
    internal val stampCount: Int?
) {
    /**
     * stampCount is copied as is and may be null.
     */
    constructor(dto: MsStampImprintResultDto) : this(
        code = dto.code,
        message = dto.message,
        displayMessage = dto.displayMessage,
        stampCount = dto.stampCount
    )
}
