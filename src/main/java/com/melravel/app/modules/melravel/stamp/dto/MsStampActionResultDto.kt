/*
 * Holds a result code together with a raw message and a display message.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampActionResultDto(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
)
