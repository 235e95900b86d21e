/*
 * Notification categories, each tied to a string code, with a lookup that turns a code back into a
 * category.
 */
package com.melravel.libs.notification.constants

import com.melravel.libs.core.constants.TcConstant

enum class TcNotificationCategory(val value: String?) : TcConstant {
    DEFAULT("0"),
    TOP_IMAGE("1"),
    CONTENTS("2"),
    COUPON("3"),
    QUESTIONNAIRE("4"),
    GACHA_CAMPAIGN("5"),
    GACHA_START("6"),
    FILE_IMPORT_FAVORITE("7"),
    FILE_IMPORT_MESSAGE("8"),
    LOTTERY_CAMPAIGN("9"),
    LOTTERY_START("10"),
    LOTTERY_RESULT("11"),
    ADVENT_CALENDAR_CAMPAIGN("12"),
    ADVENT_CALENDAR_START("13"),
    FILE_IMPORT("14"),

    PUSH_ONLY("15"),

    NONE(null);

    companion object {
        /**
         * Returns the first entry with a matching code, so "3" gives COUPON, while null or an
         * unknown code such as "99" gives NONE.
         */
        internal fun toEnum(value: String?) = TcNotificationCategory.entries.firstOrNull {
            it.value == value
        } ?: NONE
    }
}
