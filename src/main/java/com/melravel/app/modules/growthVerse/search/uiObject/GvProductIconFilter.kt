/*
 * Serializable icon filter option read from snake_case fields, with a default for every field. Its
 * display name is iconName, and its API value is iconNo, which becomes null when blank.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvProductIconFilter(
    @SerialName("icon_no") val iconNo: String = "",
    @SerialName("icon_name") val iconName: String = "",
    @SerialName("display_flg") val displayFlg: String = "",
    @SerialName("modal_display_flg") val modalDisplayFlg: Int = 0,
    @SerialName("modal_display_order") val modalDisplayOrder: Int = Int.MAX_VALUE,
) : GvProductSearchFilterOption {
    /**
     * Both this and apiValue are fixed at construction from the primary-constructor fields.
     */
    override val displayName: String = iconName

    // A blank icon number means "no icon filter" and is sent as null.
    val apiValue: String? = if (iconNo.isBlank()) null else iconNo

    companion object {
        /**
         * ALL has a blank iconNo, so its apiValue is null, and its modal order of 0 is below the
         * Int.MAX_VALUE default.
         */
        val ALL = GvProductIconFilter(iconNo = "", iconName = "指定なし", displayFlg = "1", modalDisplayFlg = 1, modalDisplayOrder = 0)
    }
}
