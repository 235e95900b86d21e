package com.melravel.app.services

/**
 * params defaults to null, so an event can be logged by name alone.
 */
interface AnalyticsService {
    /**
     * 이벤트를 기록한다.
     *
     * @param name 이벤트 이름
     * @param params 이벤트 매개변수
     */
    fun logEvent(name: String, params: Map<String, Any?>? = null)
    /** @param id 설정할 사용자 ID */
    fun setUserId(id: String?)
}
