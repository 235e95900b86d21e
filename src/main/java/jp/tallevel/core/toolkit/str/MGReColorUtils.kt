/*
 * Turns hex color strings into Android color ints, first adding "#" to bare hex of 6 to 8 digits
 * so Color.parseColor accepts it, and returns null instead of throwing when parsing fails.
 */
package jp.tallevel.core.toolkit.str

import android.graphics.Color
import java.util.Locale
import kotlin.text.Regex

object MGReColorUtils {

    /**
     * Hex表記で与えられたカラーコードをパースする
     * 6〜8桁の16進数のみで構成されている場合は#を追加してからパースする
     *
     * @param colorStr Hex表記で与えられたカラーコード(#以外で開始されていても可)
     * @return 正しくパースできたカラーコードの int表記 - 不正なカラーの場合はnull
     */
    fun parseColorInt(colorStr: String?): Int? {
        if (colorStr == null) {
            return null
        }

        return try {
            Color.parseColor(toColorStrFormat(colorStr))
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * カラー文字列表記をフォーマットする
     *
     * 6〜8桁の16進数のみで構成されている場合は#を付け加える
     *
     * (例: "000000" -> "#000000", "#000000" -> "#000000")
     * (本メソッドにより、androidのColor.parseColorでパースできるようにする)
     */
    fun toColorStrFormat(colorStr: String?): String? {
        if (colorStr == null) {
            return null
        }
        val colorCodeRegex = Regex("^[0-9a-f]{6,8}$")
        // The lowercased copy is only used for matching, so "FF00AA" also matches and becomes
        // "#FF00AA" with its casing kept; input that does not match, including "#FF00AA", is
        // returned as is.
        if (colorCodeRegex.matches(colorStr.lowercase(Locale.getDefault()))) {
            return "#$colorStr"
        }
        return colorStr
    }
}
