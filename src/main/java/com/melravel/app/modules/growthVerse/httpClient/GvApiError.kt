package com.melravel.app.modules.growthVerse.httpClient

/**
 * GrowthVerse API 에러 인터페이스
 * - 에러 시 code/message 제공
 */
interface GvApiError {
    /**
     * Both values go into the exception message built by throwIfPresent.
     */
    val code: String
    val message: String
}
