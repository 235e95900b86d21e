/*
 * Holds gacha history items as a serializable list.
 */
package com.melravel.libs.gacha.info.responseItem

import kotlinx.serialization.Serializable

/**
 * A missing history key decodes to an empty list.
 */
@Serializable
data class TcGachaHistory(
    val history: List<TcGachaHistoryItem> = emptyList()
)
