package com.melravel.libs.core.extensions.kotlin

/**
 * Double 이 Null 인 경우 사용
 * - 기본값은 0
 * - defaultValue 로 기본값을 변경할 수 있음
 * @param defaultValue 기본값 (기본값: 0)
 * @return Int
 */
fun Double?.toSafeInt(defaultValue: Int = 0): Int {
    // toInt truncates toward zero: 2.9 gives 2, -2.9 gives -2, NaN gives 0.
    return this?.toInt() ?: defaultValue
}
