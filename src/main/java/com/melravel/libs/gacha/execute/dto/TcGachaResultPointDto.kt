/*
 * Carries point totals from a serialized result. Each field is nullable, so any of its JSON keys
 * may hold null.
 */
package com.melravel.libs.gacha.execute.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcGachaResultPointDto(
    @SerialName("total_points")
    val total: Int?,

    @SerialName("previous_total_points")
    val previousTotal: Int?,

    @SerialName("added_points")
    val added: Int?,
)
