/*
 * Maps a kotlinx-datetime DayOfWeek to either of the two label forms the weather screen shows.
 */
package com.melravel.app.modules.appleWeather.constants

import kotlinx.datetime.DayOfWeek

/**
 * 天気画面で表示する曜日ラベル。The header shows the English three-letter form ("MON"), the weekly
 * forecast the Japanese one ("月").
 */
object WeatherWeekdayConstants {

    /**
     * The when lists all seven days with no else branch, so the compiler checks that every day has
     * a label.
     */
    fun from(dayOfWeek: DayOfWeek): String = when (dayOfWeek) {
        DayOfWeek.MONDAY -> "MON"
        DayOfWeek.TUESDAY -> "TUE"
        DayOfWeek.WEDNESDAY -> "WED"
        DayOfWeek.THURSDAY -> "THU"
        DayOfWeek.FRIDAY -> "FRI"
        DayOfWeek.SATURDAY -> "SAT"
        DayOfWeek.SUNDAY -> "SUN"
    }

    /**
     * Gives the single-kanji form; for example, SATURDAY gives "土".
     */
    fun toJapanese(dayOfWeek: DayOfWeek): String = when (dayOfWeek) {
        DayOfWeek.MONDAY -> "月"
        DayOfWeek.TUESDAY -> "火"
        DayOfWeek.WEDNESDAY -> "水"
        DayOfWeek.THURSDAY -> "木"
        DayOfWeek.FRIDAY -> "金"
        DayOfWeek.SATURDAY -> "土"
        DayOfWeek.SUNDAY -> "日"
    }
}
