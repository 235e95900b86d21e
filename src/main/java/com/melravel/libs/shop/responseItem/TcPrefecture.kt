/*
 * Deserializes a prefecture from the JSON keys prefecture_code, prefecture_name,
 * prefecture_update_name and display_order, and converts it to the constants TcPrefecture type.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.responseItem.base.TcResponseItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 都道府県
 */
@Serializable
data class TcPrefecture (
    @SerialName("prefecture_code")
    internal val code: String,

    @SerialName("prefecture_name")
    internal val name: String,

    @SerialName("prefecture_update_name")
    internal val displayName: String?,

    @SerialName("display_order")
    internal val displayOrder: Int?,
)  : TcResponseItem<com.melravel.libs.shop.constants.TcPrefecture> {
    /**
     * Only code is passed to create; name, display name and display order stay on this response
     * item.
     */
    override fun toDto() = com.melravel.libs.shop.constants.TcPrefecture.create(code)
}
