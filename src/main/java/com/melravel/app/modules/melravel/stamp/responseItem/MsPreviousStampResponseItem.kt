/*
 * Holds the previous stamp response decoded from stamp_n_page, expire_date and stamp_count, and
 * toDto copies these fields unchanged into MsPreviousStampDto.
 */
package com.melravel.app.modules.melravel.stamp.responseItem

import com.melravel.app.modules.melravel.stamp.dto.MsPreviousStampDto
import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 이전 스탬프 조회 응답.
 */
@Serializable
data class MsPreviousStampResponseItem(
    @SerialName("stamp_n_page")
    val stampNPage: Int = 0,
    @SerialName("expire_date")
    val expireDate: String? = null,
    @SerialName("stamp_count")
    val stampCount: Int = 0
) : TcResponseItem<MsPreviousStampDto> {
    /**
     * Missing JSON fields arrive here as 0 counts or a null expireDate, and the date string is
     * passed on unparsed.
     */
    override fun toDto(): MsPreviousStampDto {
        return MsPreviousStampDto(
            stampNPage = stampNPage,
            expireDate = expireDate,
            stampCount = stampCount
        )
    }
}
