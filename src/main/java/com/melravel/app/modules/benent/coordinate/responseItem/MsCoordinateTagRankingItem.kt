package com.melravel.app.modules.benent.coordinate.responseItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @description MS coordinate
 * 태그 랭킹
 */

@Serializable
data class MsCoordinateTagRankingItem(

    internal val rank : String,

    @SerialName("tag_code")
    internal val tagCode : String,

    @SerialName("tag_name")
    internal val tagName : String,

    @SerialName("tag_category_code")
    internal val tagCategoryCode : String,

    @SerialName("pv_count")
    internal val pvCount : String



)
