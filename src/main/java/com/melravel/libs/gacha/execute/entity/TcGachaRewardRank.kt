/*
 * Maps rank code strings to gacha reward ranks; NONE carries no code.
 */
package com.melravel.libs.gacha.execute.entity

enum class TcGachaRewardRank(val value: String?) {
    FIRST("1"),
    SECOND("2"),
    THIRD("3"),
    LOSE("9"),
    NONE(null);

    companion object {
        fun toEnum(value: String): TcGachaRewardRank {
            // Any unmatched code, such as "5", falls back to NONE.
            return entries.find { it.value == value } ?: NONE
        }
    }
}
