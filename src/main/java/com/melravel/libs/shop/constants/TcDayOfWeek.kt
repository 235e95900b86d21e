package com.melravel.libs.shop.constants

/**
 * A day of the week, as the shop's regular holidays list them (Sunday first).
 */
enum class TcDayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
}
