/*
 * Holds a year and month as strings for UI use, built either from today's local date or from the
 * dates that TcDateTimeUtils.lastMonths returns.
 */
package com.melravel.app.modules.melravel.gacha.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import kotlinx.datetime.number

data class MsDate(
    internal val year: String,
    internal val month: String
): TcUIObject {

    companion object {
        /**
         * This is a getter, so the date is read again on each access. The month is the unpadded
         * number, so March gives "3".
         */
        val thisMonth: MsDate get() {
            return TcDateTimeUtils.nowLocalDate().let {
                MsDate(
                    year = it.year.toString(),
                    month = it.month.number.toString()
                )
            }
        }
    }

    fun getLast36Months(): List<MsDate> {
        return TcDateTimeUtils.lastMonths(36)
            .map {
                MsDate(
                    year = it.year.toString(),
                    month = it.month.number.toString()
                )
            }
    }

}
