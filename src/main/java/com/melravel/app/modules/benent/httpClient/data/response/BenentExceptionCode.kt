/*
 * Maps Benent error code strings to enum entries, grouped by a leading letter per domain, and
 * turns a parsed error response into a thrown BenentSystemException.
 */
package com.melravel.app.modules.benent.httpClient.data.response

import com.melravel.app.modules.benent.httpClient.domain.entity.BenentSystemException

enum class BenentExceptionCode(internal val value: String) {
    // 스태프 관련 에러 코드
    STAFF_INVALID_REQUEST_NOT_ENOUGH_REQUIRED("B10000"),
    STAFF_INVALID_REQUEST("B10001"),
    STAFF_INVALID_REQUEST_NO_EXIST_PARAMETER("B10002"),
    STAFF_UNKNOWN("B99999"),

    // 브랜드 및 코디네이트 관련 에러 코드
    BRAND_INVALID_REQUEST_NOT_ENOUGH_REQUIRED("C10000"),
    BRAND_INVALID_REQUEST("C10001"),
    BRAND_INVALID_REQUEST_NO_EXIST_PARAMETER("C10002"),
    BRAND_UNKNOWN("C99999"),
    COORDINATE_INVALID_REQUEST_NOT_ENOUGH_REQUIRED("E10000"),
    COORDINATE_INVALID_REQUEST("E10001"),
    COORDINATE_INVALID_REQUEST_NO_EXIST_PARAMETER("E10002"),
    COORDINATE_UNKNOWN("E99999"),

    // 상품 관련 시스템 에러 코드
    PRODUCT_INVALID_REQUEST_NOT_ENOUGH_REQUIRED("G10000"),
    PRODUCT_INVALID_REQUEST("G10001"),
    PRODUCT_INVALID_REQUEST_NO_EXIST_PARAMETER("G10002"),
    PRODUCT_UNKNOWN("G99999"),

    /**
     * Fallback that toEnum returns when no other entry's value matches the given code.
     */
    NONE("");

    companion object {
        internal fun toEnum(value: String?): BenentExceptionCode {
            // Linear search over entries; a null code or an unlisted one such as "B10003" finds no
            // match and yields NONE.
            return entries.find { it.value == value }
                ?: NONE
        }

        @Throws(BenentSystemException::class)
        internal fun BenentErrorResponse.checkStatus() {
            val enumCode = toEnum(this.code)

            when (enumCode) {
                // Unmatched codes pass the raw response code through, which may be null; matched
                // codes pass the entry value, equal to that code.
                NONE -> throw BenentSystemException.byCode(this.code)
                else -> throw BenentSystemException.byCode(enumCode.value)
            }
        }
    }

}
