/*
 * Inserts a comma every digitSize digits into a number's integer part, keeping its sign and
 * fraction as toString gives them.
 */
package com.melravel.libs.core.extensions.kotlin

/**
 * 숫자에 대한 천 자리 , 표시 처리
 */
fun Number.formatWithThousandSeparator(digitSize: Int = 3): String {
    val parts: List<String> = this.toString().split(".")
    val integerPart: String = parts[0]
    val fractionalPart: String = if (parts.size > 1) parts[1] else ""

    // Reversing lets the chunks group from the right: -1234567 becomes 7654321, is chunked to
    // 765,432,1 and is reversed back to -1,234,567.
    val formattedIntegerPart: String = (if (integerPart.startsWith("-")) "-" else "") +
        integerPart.removePrefix("-").reversed()
        .chunked(digitSize)
        .joinToString(",")
        .reversed()

    return if (fractionalPart.isEmpty()) {
        formattedIntegerPart
    } else {
        "$formattedIntegerPart.$fractionalPart"
    }
}
