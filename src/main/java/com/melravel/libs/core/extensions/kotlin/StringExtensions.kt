package com.melravel.libs.core.extensions.kotlin

import androidx.compose.runtime.Stable

/**
 * Static Object StringExtension(Stable)
 */
object StringExtensions {

    /**
     * String을 Boolean 타입으로 변환
     * "1" -> true, 그 외 -> false
     */
    @Stable
    fun String.toBoolean(): Boolean {
        // Only exactly "1" is true; "true", " 1" and "01" give false.
        return this.isNotEmpty() && this == "1"
    }

    /**
     * String이 Null 인 경우 사용
     * - 기본값은 0
     * - defaultValue 로 기본값을 변경할 수 있음
     * @param defaultValue 기본값 (기본값: 0)
     * @return Int
     */
    @Stable
    fun String?.toSafeInt(defaultValue: Int = 0): Int {
        // Non-numeric text such as "1.5" or "" also falls back to defaultValue, not only null.
        return this?.toIntOrNull() ?: defaultValue
    }

    /**
     * String이 Null 인 경우 사용
     * - 기본값은 0.0f
     * - defaultValue 로 기본값을 변경할 수 있음
     * @param defaultValue 기본값 (기본값: 0.0f)
     * @return Float
     */
    @Stable
    fun String?.toSafeFloat(defaultValue: Float = 0F): Float {
        return this?.toFloatOrNull() ?: defaultValue
    }

    @Stable
    fun String.isAlphabetOrSymbol(): Boolean {
        // The whole string must match; digits and the empty string fail.
        return this.matches("^[a-zA-Z!?@#\$%&*\\-_/,'\"` ]+$".toRegex())
    }

    @Stable
    fun String.toZipcode(): String {
        // Each run of seven digits is split 3-4, e.g. "1234567" gives "123-4567"; other text is
        // left unchanged.
        return this.replace(Regex("(\\d{3})(\\d{4})")) {
            val (start, end) = it.destructured
            "$start-$end"
        }
    }

    @Stable
    fun String?.toNonBreakingSpace(): String {
        // Null becomes "", and every space becomes non-breaking so text does not wrap there.
        return this.orEmpty()
            .replace(' ', '\u00A0')
    }

    fun String.substringBeforeAny(delimiters: Array<String>, defaultValue: String = ""): String {
        // The earliest occurrence of any delimiter is used; no match returns defaultValue.
        return this.findAnyOf(delimiters.asList(), 0)?.let {
            this.substring(0, it.first)
        } ?: defaultValue
    }

    fun String.substringAfterAny(delimiters: Array<String>, defaultValue: String = ""): String {
        return this.findAnyOf(delimiters.asList(), 0)?.let {
            this.substring(it.first + it.second.length)
        } ?: defaultValue
    }

    fun String.toPair(delimiters: Array<String>, defaultValue: String? = null): Pair<String, String> {
        // "a=b" with "=" gives ("a", "b"); without a delimiter, first is defaultValue or the whole
        // string and second is "".
        return Pair(this.substringBeforeAny(delimiters, defaultValue ?: this), this.substringAfterAny(delimiters))
    }

    /**
     * camelCase(or PascalCase) to snake_case
     */
    fun String.snakeCase(): String {
        return buildString {
            for (i in this@snakeCase.indices) {
                val c = this@snakeCase[i]
                // No separator before the first character, so "FooBar" gives "foo_bar"; each
                // capital gets its own: "URL" gives "u_r_l".
                if (isNotEmpty() && Character.isUpperCase(c)) {
                    append('_')
                }
                append(Character.toLowerCase(c))
            }
        }
    }

    /**
     * camelCase(or PascalCase) to kebab-case
     */
    fun String.kebabCase(): String {
        return buildString {
            for (i in this@kebabCase.indices) {
                val c = this@kebabCase[i]
                // Same rule as snakeCase: "FooBar" gives "foo-bar".
                if (isNotEmpty() && Character.isUpperCase(c)) {
                    append('-')
                }
                append(Character.toLowerCase(c))
            }
        }
    }
}
