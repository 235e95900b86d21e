package com.melravel.libs.core.extensions.kotlin

/**
 * 양수일 경우 true, 0 이하 또는 Null 은 false
 * @return Boolean
 */
fun Int?.toBoolean(): Boolean {
    // Negative values are false as well; only values of 1 or more give true.
    return this?.let { it > 0 } ?: false
}

/**
 * Int가 Null 인 경우 사용
 * - 기본값은 0
 * - defaultValue 로 기본값을 변경할 수 있음
 * @param defaultValue 기본값 (기본값: 0)
 * @return Int
 */
fun Int?.toSafeInt(defaultValue: Int = 0): Int {
    return this ?: defaultValue
}

/**
 * Int가 Null 인 경우 사용
 * - 기본값은 0.0f
 * - defaultValue 로 기본값을 변경할 수 있음
 * @param defaultValue 기본값 (기본값: 0.0f)
 * @return Float
 */
fun Int?.toSafeFloat(defaultValue: Float = 0F): Float {
    return this?.toFloat() ?: defaultValue
}
