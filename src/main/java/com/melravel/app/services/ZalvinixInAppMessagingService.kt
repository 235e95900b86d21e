package com.melravel.app.services

/**
 * AI MSTAR In-App Messaging 서비스 인터페이스.
 *
 * 구현체:
 * - Android: ZalvinixInAppMessagingServiceAndroid
 */
interface ZalvinixInAppMessagingService {

    /** SDK 초기화 */
    fun setup()

    /** 고객 ID 갱신 */
    fun updateCustomerId(customerId: String?)

    /**
     * 특정 화면의 In-App 메시지 표시.
     * SDK의 screenView() API를 호출하여 해당 화면에 매칭되는 메시지를 표시.
     *
     * @param screenName 화면 이름
     */
    fun fetch(screenName: String)
}
