/*
 * Copies an action result's code, message and display message from its DTO, field by field.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsStampActionResultDto

data class MsStampActionResult internal constructor(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
) {
    /**
     * Public entry point, while the full constructor stays internal to the module.
     */
    constructor(dto: MsStampActionResultDto) : this(
        code = dto.code,
        message = dto.message,
        displayMessage = dto.displayMessage,
    )
}
