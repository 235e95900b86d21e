package com.melravel.app.modules.benent.coordinate.responseItem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @description 스타일 라벨(태그) 
 */
@Serializable
data class MsCoordinateTagItem(

    @SerialName("tag_name")
    val tagName : String,

    @SerialName("tag_code")
    val tagCode : String


)
