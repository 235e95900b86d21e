/*
 * Turns a deserialized set of seven nullable weekday integer flags into the list of TcDayOfWeek
 * values marked as regular holidays. toDto keeps days in the order of TcDayOfWeek.entries, and
 * toSafeDto covers a missing object.
 */
package com.melravel.libs.shop.responseItem

import com.melravel.libs.core.extensions.kotlin.toBoolean
import com.melravel.libs.core.responseItem.base.TcResponseItem
import com.melravel.libs.shop.constants.TcDayOfWeek
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TcRegularHolidays(
    @SerialName("sunday")
    internal val sunday: Int?,
    @SerialName("monday")
    internal val monday: Int?,
    @SerialName("tuesday")
    internal val tuesday: Int?,
    @SerialName("wednesday")
    internal val wednesday: Int?,
    @SerialName("thursday")
    internal val thursday: Int?,
    @SerialName("friday")
    internal val friday: Int?,
    @SerialName("saturday")
    internal val saturday: Int?
): TcResponseItem<List<TcDayOfWeek>> {
    companion object
    {
        // A null receiver yields an empty list instead of null, so callers can skip null checks.
        fun TcRegularHolidays?.toSafeDto(): List<TcDayOfWeek> = this?.toDto() ?: emptyList()
    }

    // Days whose flag converts to true are holidays
    override fun toDto(): List<TcDayOfWeek> = TcDayOfWeek.entries.filter { when(it) {
        // Each branch picks that day's raw flag for the toBoolean check; any other entry is
        // checked as 0.
        TcDayOfWeek.SUNDAY    -> sunday
        TcDayOfWeek.MONDAY    -> monday
        TcDayOfWeek.TUESDAY   -> tuesday
        TcDayOfWeek.WEDNESDAY -> wednesday
        TcDayOfWeek.THURSDAY  -> thursday
        TcDayOfWeek.FRIDAY    -> friday
        TcDayOfWeek.SATURDAY  -> saturday
        else                  -> 0
    }.toBoolean() }
}
