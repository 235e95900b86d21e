/*
 * Holds a city's id, name and selection flag for display. It is built either from a CityInfo or as
 * a placeholder entry whose id is empty.
 */
package com.melravel.app.modules.gsi.uiObject

import com.melravel.app.modules.gsi.domain.CityInfo
import com.melravel.libs.core.uiObject.base.TcUIObject

data class MsCityInfo(
    internal val id: String,
    internal val name: String,
    internal val isSelected: Boolean
) : TcUIObject {
    constructor(dto: CityInfo, isSelected: Boolean) : this(dto.id, dto.name, isSelected)

    /**
     * Any entry with an empty id counts as undefined, which is how the placeholder from
     * undefined() is recognised.
     */
    internal val isUndefined: Boolean
        get() = id.isEmpty()

    companion object {
        internal fun undefined(isSelected: Boolean): MsCityInfo {
            return MsCityInfo("", "未選択", isSelected)
        }
    }
}
