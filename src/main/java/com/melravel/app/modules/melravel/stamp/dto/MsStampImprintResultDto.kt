/*
 * Three required result strings plus a stamp count that may be null.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampImprintResultDto(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
    internal val stampCount: Int?
)
