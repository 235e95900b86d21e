/*
 * Maps top-level categories to their codes; toEnum reverses the lookup, returning NONE for null or
 * unmatched codes.
 */
package com.melravel.app.modules.fcl.item.domain.entity

enum class LMKCategory(val value: String?) {
    WOMEN("L1C1"),
    MENS("L1C2"),
    KIDS("L1C3"),
    BABY("L1C4"),
    BEAUTY("L1C5"),
    LIFESTYLE("L1C6"),
    NONE(null);

    companion object {
        internal fun toEnum(value: String?): LMKCategory {
            return entries.firstOrNull { it.value == value } ?: NONE
        }
    }
}
