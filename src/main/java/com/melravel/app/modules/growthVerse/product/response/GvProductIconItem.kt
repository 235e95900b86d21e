/*
 * Decodes one product icon entry from JSON, with defaults filling any missing key, and converts it
 * into a GvProductIconFilter.
 */
package com.melravel.app.modules.growthVerse.product.response

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing modal_display_order becomes Int.MAX_VALUE, which no real order value exceeds.
 * toUiObject passes modalDisplayFlg before displayOrder, the reverse of the field order here.
 */
@Serializable
data class GvProductIconItem(
    @SerialName("icon_no") val iconNo: String = "",
    @SerialName("icon_name") val iconName: String = "",
    @SerialName("display_flg") val displayFlg: String = "",
    @SerialName("modal_display_order") val displayOrder: Int = Int.MAX_VALUE,
    @SerialName("modal_display_flg") val modalDisplayFlg: Int = 0
) {
    // 숫자로 읽히는 iconNo는 정규화하고(예: "01" -> "1"), 아니면 그대로 사용
    fun toUiObject(): GvProductIconFilter = GvProductIconFilter(
        iconNo.toIntOrNull()?.toString() ?: iconNo,
        iconName,
        displayFlg,
        modalDisplayFlg,
        displayOrder
    )
}
