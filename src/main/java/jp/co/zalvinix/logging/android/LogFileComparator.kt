/*
 * Orders log files oldest first by the number before the first underscore in the name.
 */
package jp.co.zalvinix.logging.android

import java.io.File
import java.util.Comparator

internal class LogFileComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        // ファイル名をアンダーバーで分割し、最初の要素を数値に変換（変換できない場合は Long.MAX_VALUE ）
        val timestamp1 = o1.name.substringBefore("_").toLongOrNull() ?: Long.MAX_VALUE
        // For example, 12_x sorts before 300_y numerically, though as text 300 would come first.
        val timestamp2 = o2.name.substringBefore("_").toLongOrNull() ?: Long.MAX_VALUE
        return compareValues(timestamp1, timestamp2)
    }
}
