@file:JvmName("GvApiErrorKt")

package com.melravel.app.modules.growthVerse.httpClient

/**
 * GvApiError 확장 함수
 * 에러가 있으면 즉시 예외 발생
 */
fun GvApiError?.throwIfPresent() {
    // A null receiver means no error, so the call returns normally.
    if (this == null) return
    // This is a plain Exception with the message "API Error: code - message".
    throw Exception("API Error: $code - $message")
}
