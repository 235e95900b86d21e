package com.melravel.app.ui.common.webview

/**
 * WebView 쿠키 삭제 결과를 나타내는 sealed class
 *
 * 웹뷰 쿠키 삭제 작업의 모든 가능한 결과를 타입 안전하게 모델링
 */
sealed class CookieClearResult {

    /**
     * 쿠키 삭제 성공
     * @param attempt 몇 번째 시도에서 성공했는지
     * @param actualWaitTime 실제로 기다린 시간 (ms)
     */
    data class Success(
        val attempt: Int,
        val actualWaitTime: Long
    ) : CookieClearResult()

    /**
     * 타임아웃 (모든 재시도 실패)
     * @param attemptsUsed 사용한 총 시도 횟수
     */
    data class Timeout(
        val attemptsUsed: Int
    ) : CookieClearResult()

    /**
     * 예외 발생
     * @param exception 발생한 예외
     * @param attemptsUsed 예외 발생 시점까지 사용한 시도 횟수
     */
    data class Error(
        val exception: Exception,
        val attemptsUsed: Int
    ) : CookieClearResult()
}
