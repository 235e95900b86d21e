/*
 * Models one prefecture option with its selection flag, built from a TcPrefecture or as an
 * undefined placeholder.
 */
package com.melravel.app.modules.melravel.shop.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.shop.constants.TcPrefecture

data class MsPrefecture(
    internal val code: String,
    internal val name: String,
    internal val isSelected: Boolean
) : TcUIObject {
    constructor(dto: TcPrefecture, isSelected: Boolean) : this(dto.code, dto.label, isSelected)
    /**
     * Any entry with an empty code counts as undefined, including the undefined() placeholder
     * below.
     */
    internal fun isUndefined() = code.isEmpty()

    companion object {
        // The placeholder pairs an empty code with a fixed label.
        internal fun undefined(isSelected: Boolean) = MsPrefecture("", "未選択", isSelected)
    }
}
