/*
 * Turns the detail response DTO into a UI object, copying the status texts and the reload flag
 * unchanged.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampDetailResultDto

// 상세 컨트롤러 전체 응답
data class MsStampDetailResult(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
    internal val detail: MsStampDetail?,
    internal val reloadFlag: Boolean
) {
    /**
     * A null DTO detail stays null; otherwise it is wrapped by MsStampDetail's own DTO
     * constructor.
     */
    constructor(dto: MsStampDetailResultDto) : this(
        code = dto.code,
        message = dto.message,
        displayMessage = dto.displayMessage,
        detail = dto.detail?.let { MsStampDetail(it) },
        reloadFlag = dto.reloadFlag
    )
}
