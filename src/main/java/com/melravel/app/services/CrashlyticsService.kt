package com.melravel.app.services

/**
 * Firebase Crashlytics 서비스 추상화 인터페이스
 * Firebase 의존성을 공통 코드에서 분리하여 추상화
 */
interface CrashlyticsService {
    /**
     * Crashlytics 로그 메시지 기록
     *
     * @param message 기록할 로그 메시지
     */
    fun log(message: String)

    /**
     * Crashlytics 커스텀 키 설정
     *
     * @param key 커스텀 키 이름
     * @param value 커스텀 키 값
     */
    fun setCustomKey(key: String, value: String)

    /**
     * Crashlytics 예외 기록
     *
     * @param throwable 기록할 예외 객체
     */
    fun recordException(throwable: Throwable)
}
