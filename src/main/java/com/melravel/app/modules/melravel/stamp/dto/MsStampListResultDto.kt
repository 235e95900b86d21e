/*
 * Wraps a non-null list of stamp summaries with a result code, messages and three counts that may
 * be null.
 */
package com.melravel.app.modules.melravel.stamp.dto

data class MsStampListResultDto(
    internal val code: String,
    internal val message: String,
    internal val displayMessage: String,
    internal val items: List<MsStampSummaryDto>,
    internal val totalCount: Int?,
    internal val searchCount: Int?,
    internal val activeCount: Int?
)
