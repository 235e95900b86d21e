/*
 * Release-date filter options, each pairing a label with an Int API code; ALL sends null.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

enum class GvProductReleaseDate(
    override val displayName: String,
    val apiValue: Int?,
) : GvProductSearchFilterOption {
    ALL("指定なし", null),
    TODAY("本日発売", 0),
    THIS_WEEK("今週発売", 1),
    THIS_MONTH("今月発売", 2);

    companion object {
        /**
         * Needs an exact label match; a null or unknown label returns null.
         */
        fun fromDisplayName(displayName: String?): GvProductReleaseDate? =
            entries.firstOrNull { it.displayName == displayName }
    }
}
