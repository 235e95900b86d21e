/*
 * Copies a previous stamp record's page number, optional expiry date and stamp count from its DTO.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsPreviousStampDto

data class MsPreviousStamp internal constructor(
    internal val stampNPage: Int,
    internal val expireDate: String?,
    internal val stampCount: Int,
) {
    constructor(dto: MsPreviousStampDto) : this(
        stampNPage = dto.stampNPage,
        expireDate = dto.expireDate,
        stampCount = dto.stampCount,
    )
}
