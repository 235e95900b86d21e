/*
 * Sort orders for category lists, each mapped to its wire string, with NONE carrying no value.
 */
package com.melravel.libs.category.constants

enum class TcCategorySortKey(internal val value: String?) {
    CODE_ASC("category_code_asc"),
    CODE_DESC("category_code_desc"),
    NAME_ASC("category_name_asc"),
    NAME_DESC("category_name_desc"),
    NONE(null);

    internal companion object {
        private val default_ = NONE
        internal val default: TcCategorySortKey
            get() = default_

        internal fun String.toEnum(): TcCategorySortKey {
            // Matching is exact, so "category_name_asc" gives NAME_ASC and any unknown string
            // falls back to NONE.
            return entries.firstOrNull { it.value == this } ?: NONE
        }
    }
}
