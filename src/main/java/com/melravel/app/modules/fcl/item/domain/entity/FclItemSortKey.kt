/*
 * Maps sort options to the string codes they carry; NONE carries null.
 */
package com.melravel.app.modules.fcl.item.domain.entity

enum class FclItemSortKey(internal val value: String?) {
    RECOMMEND("RCMD"),
    NEW("NEW"),
    PRICE_DOWN("PRC:DOWN"),
    PRICE_UP("PRC:UP"),
    SALES_AMOUNT("PROF"),
    SALES_COUNT("NUM"),
    FAVORITE("FAVT"),
    REVIEW_COUNT("REV:N"),
    REVIEW_SCORE("REV:V"),
    S09("S09"),
    S10("S10"),
    NONE(null);

    companion object {
        /**
         * Null or any unmatched code falls back to NONE, e.g. "PRC:UP" gives PRICE_UP.
         */
        internal fun toEnum(value: String?): FclItemSortKey = entries.firstOrNull { it.value == value } ?: NONE
    }
}
