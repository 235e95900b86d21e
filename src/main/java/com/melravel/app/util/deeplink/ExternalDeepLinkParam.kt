package com.melravel.app.util.deeplink

/**
 * 외부 포맷의 딥링크 쿼리 파라미터 키.
 */
object ExternalDeepLinkParam {
    /**
     * Keys must match the external format's spelling exactly.
     */
    const val SHOP_ID = "shop_id"
    const val PRODUCT_ID = "product_id"

    const val USER_CODE = "user_code"

    const val URL = "url"
}
