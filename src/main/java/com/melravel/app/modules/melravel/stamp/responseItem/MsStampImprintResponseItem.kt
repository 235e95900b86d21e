/*
 * Decodes a stamp imprint response whose only field, "stamp_count", is kept as a raw JsonElement
 * and converted by toDto into the result DTO.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsStampImprintResultDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MsStampImprintResponseItem(
    @SerialName("stamp_count")
    val stampCount: JsonElement? = null
) : TcResponseItem<MsStampImprintResultDto> {
    /**
     * The first three arguments are empty strings; the count becomes null when absent, JSON null
     * or not an integer.
     */
    override fun toDto(): MsStampImprintResultDto {
        return MsStampImprintResultDto(
            "",
            "",
            "",
            stampCount.asIntOrNull()
        )
    }

}
