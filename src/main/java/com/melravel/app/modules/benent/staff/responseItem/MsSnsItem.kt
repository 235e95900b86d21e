/*
 * Deserializes the nested instagram and twitter JSON objects, both non-null, and combines them
 * into one MsSns.
 */
package com.melravel.app.modules.benent.staff.responseItem

import com.melravel.app.modules.benent.staff.uiObject.MsSns
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MsSnsItem(
    @SerialName("instagram")
    internal val instagram: MsInstagramItem,
    @SerialName("twitter")
    internal val x: MsTwitterItem,
) {
    internal fun toDomain() = MsSns(instagram.toDomain(), x.toDomain())
}
