package com.melravel.app.services

/**
 * AppsFlyer 서비스 추상화 인터페이스
 *
 * AppsFlyer SDK 의존성을 공통 코드에서 분리하기 위한 추상화 인터페이스
 */
interface AppsFlyerService {
    /**
     * 이벤트 로깅
     *
     * @param name AppsFlyer 표준 이벤트 이름 또는 커스텀 이벤트 이름
     *   (예: "af_purchase", "af_view_product", "af_add_to_wishlist")
     * @param params 이벤트 파라미터 맵
     *
     * 사용 예시:
     * ```
     * // 구매 이벤트
     * appsFlyerService.logEvent("af_purchase", mapOf(
     *     "af_revenue" to 67000.0,
     *     "af_currency" to "KRW",
     *     "af_payment_method" to "credit_card"
     * ))
     *
     * // 상품 조회 이벤트
     * appsFlyerService.logEvent("af_view_product", mapOf(
     *     "af_product_id" to "product123",
     *     "af_category" to "electronics"
     * ))
     * ```
     */
    fun logEvent(name: String, params: Map<String, Any?>?)
}
