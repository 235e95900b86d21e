package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

@Serializable
class GvProductDetail {

    /**
     * 설명을 위해 존재하는 객체
     */
    @Serializable
    data class ProductDetailValue(
        val text: String = "",
        val imageUrls: List<String>? = null,
        val link: Link? = null,
    )

    /**
     * productSubImageNo has no default, so decoding fails when the field is missing.
     */
    @Serializable
    data class ProductSubImage(
        val productSubImageNo: Int,
        val productSubImageUrl: String? = null,
        val productSubImageText: String? = null
    )
}
