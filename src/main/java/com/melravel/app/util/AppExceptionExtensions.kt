package com.melravel.app.util

import com.melravel.libs.core.exception.AppException

/**
 * AppException에서 Gacha 전용 에러 코드(`GA`/`SR` + 5자리 숫자, 또는 숫자만)를 추출한다.
 * 메시지가 이 형식이 아니면 null을 반환한다.
 */
fun AppException.gachaErrorCodeOrNull(): String? {
    // A null message becomes an empty string, which matches neither pattern, so the result is
    // null. Surrounding whitespace is ignored.
    val code = message?.trim().orEmpty()
    return code.takeIf(GACHA_ERROR_CODE_REGEX::matches)
}

/** Gacha 전용(`GA`/`SR` + 5자리 숫자 / 숫자) 에러 코드 여부를 판정한다. */
fun AppException.hasGachaErrorCode(): Boolean = gachaErrorCodeOrNull() != null

/**
 * Both alternatives are anchored: "GA12345" or "SR00001" match, as does any run of digits such as
 * "404". "GA1234" does not.
 */
private val GACHA_ERROR_CODE_REGEX = Regex("^(?:GA|SR)\\d{5}$|^\\d+$")
