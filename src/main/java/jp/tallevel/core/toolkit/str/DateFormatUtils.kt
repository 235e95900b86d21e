/*
 * Formats epoch-millisecond timestamps as text, either with one of two fixed slash-separated
 * patterns or with a caller-supplied pattern, all through Android's DateFormat.
 */
package jp.tallevel.core.toolkit.str

import android.text.format.DateFormat

object DateFormatUtils {

    private const val DEFAULT_FORMAT_DATE = "yyyy/MM/dd"
    private const val DEFAULT_FORMAT_DATE_TIME = "yyyy/MM/dd HH:mm"

    /* 時間が必要ない場合はHH:mmを省略した形のフォーマットを返却する */
    fun defaultDateFormat(at: Long): String {
        return format(at, DEFAULT_FORMAT_DATE)
    }

    /**
     * 時間が必要な場合はHH:mmを含めて返却する
     */
    fun defaultDateTimeFormat(at: Long): String {
        return format(at, DEFAULT_FORMAT_DATE_TIME)
    }

    fun format(at: Long, format: CharSequence): String {
        // DateFormat.format renders in the device's default time zone, so one timestamp can show a
        // different date on another device.
        return DateFormat.format(format, at).toString()
    }
}
