/*
 * Holds favorite stamp codes taken from a DTO, in list order.
 */
package com.melravel.app.modules.melravel.stamp.uiObject

import com.melravel.app.modules.melravel.stamp.dto.MsFavoriteStampsDto

data class MsFavoriteStamps internal constructor(
    internal val stampCodesInUpdatedDesc: List<String>,
) {
    constructor(dto: MsFavoriteStampsDto) : this(stampCodesInUpdatedDesc = dto.stampCodesInUpdatedDesc)

    /**
     * Built once at construction, so duplicate codes collapse here for fast membership checks.
     */
    internal val stampCodes: Set<String> = stampCodesInUpdatedDesc.toSet()
}
