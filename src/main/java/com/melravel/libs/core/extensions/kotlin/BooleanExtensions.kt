package com.melravel.libs.core.extensions.kotlin

/**
 * Boolean 이 Null 인 경우 사용
 * - 기본값은 false
 * - defaultValue 로 기본값을 변경할 수 있음
 * @param defaultValue 기본값 (기본값: false)
 * @return Boolean
 */
fun Boolean?.toSafeBoolean(defaultValue: Boolean = false): Boolean {
    // Only null takes defaultValue; a non-null false is returned as is, even when defaultValue is
    // true.
    return this ?: defaultValue
}

/**
 * Boolean을 Float 타입으로 변환
 * true -> 1f, false -> 0f
 */
fun Boolean.toFloat(): Float {
    return if (this) 1F else 0F
}

/**
 * Boolean을 Int 타입으로 변환
 * true -> 1, false -> 0
 */
fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
