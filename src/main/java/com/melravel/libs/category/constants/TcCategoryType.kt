/*
 * Category kinds keyed by numeric string codes, with NONE as the fallback for unmatched codes.
 */
package com.melravel.libs.category.constants

import com.melravel.libs.core.constants.TcConstant

enum class TcCategoryType(internal val value: String?) : TcConstant {
    Brand("1"),
    Shop("2"),
    Enquete("3"),
    NONE(null);

    internal companion object {
        internal fun create(value: String): TcCategoryType {
            // create("2") gives Shop, while "4" gives NONE.
            return TcCategoryType.entries.firstOrNull { it.value == value } ?: TcCategoryType.NONE
        }
    }
}
