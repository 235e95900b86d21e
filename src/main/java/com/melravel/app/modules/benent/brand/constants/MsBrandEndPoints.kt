package com.melravel.app.modules.benent.brand.constants

/**
 * Benent 앱의 **브랜드 관련 API** 동작을 위한 엔드포인트 상수 정의.
 */
object MsBrandEndPoints {

    /**
     * 브랜드 목록 조회 엔드포인트.
     */
    const val BRAND_LIST = "nf/brands/list"
}
