/*
 * Builds the ReviCo review-writing page URL for a product.
 */
package com.melravel.app.modules.revico.util

import com.melravel.app.BuildKonfig

// 리뷰 작성 페이지 URL: {REVICO_API_DOMAIN}/Review/Index?tenantId={TENANT_ID}&productCd={productId}&reviewFrom=goodsdetail
object ReviCoReviewUrl {
    /**
     * The BuildKonfig domain and tenant are read on each call, and productId is inserted as given.
     */
    fun writeReview(productId: String): String =
        "${BuildKonfig.REVICO_API_DOMAIN}/Review/Index"
            .plus("?tenantId=${BuildKonfig.REVICO_TENANT_ID}")
            .plus("&productCd=$productId")
            .plus("&reviewFrom=goodsdetail")
}
