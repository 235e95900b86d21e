package com.melravel.app.modules.benent.httpClient.data.request

object BenentConfig {
    /** 시스템 운영 코드 */
    const val OPERATION_CODE: String = "EC-SYSTEM"

    /** 몰 브랜드 코드 */
    const val MALL_BRAND_CODE: String = "MAS"

    /** 요청 출처(RequestFrom) 값 */
    const val REQUEST_FROM: String = "0"

    const val MINIMUM_DISPLAYED_STAFF_HEIGHT: Int = 71

    /** 허용된 Staff 권한
     * 3 - 매장
     * 4 - 스태프
     */
    internal val permittedStaffAuth: List<String> = listOf("3", "4")

    // Staff 권한 코드
    private const val STAFF_AUTH_SHOP = "3"
    /**
     * Same values as permittedStaffAuth; change both together so the list stays in step.
     */
    private const val STAFF_AUTH_STAFF = "4"
}
