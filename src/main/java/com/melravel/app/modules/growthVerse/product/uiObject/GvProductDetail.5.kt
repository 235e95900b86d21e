package com.melravel.app.modules.growthVerse.product.uiObject

import kotlinx.serialization.Serializable

// ========================================================================================
// GvProductDetail : 상품 상세 정보
// ========================================================================================

@Serializable
data class GvProductDetail(
    val productId: Long,
    val modelImageUrl: String,
    val sectionTitle: String,
    val badge: String,
    val material: String,
    val craft: ProductDetailValue,
    val careInstructions: ProductDetailValue,
    val eco: ProductDetailBullets,
    val ship: ProductDetailBullets? = null,
    val note: String? = null,
    val categoryAndOthers: CategoryAndOthers? = null,
) {

    // ==================================================
    // 상세 데이터
    // ==================================================
    @Serializable
    data class ProductDetailValue(
        val name: String? = null,
        val items: List<String> = emptyList(),
        val text: String? = null,
        val imageUrls: List<String> = emptyList(),
    )

    // ==================================================
    // 경험 데이터
    // ==================================================
    @Serializable
    data class ProductDetailBullets(
        val title: String,
        val bullets: List<String>
    )

    // ==================================================
    // 상품 정보
    // ==================================================
    @Serializable
    data class CategoryAndOthers(
        val category: ProductDetailValue? = null,
        val categoryName: ProductDetailValue? = null,
        val productNumber: ProductDetailValue? = null,
        val material: ProductDetailValue? = null,
        val madeIn: ProductDetailValue? = null,
        val washingInstructionImageUrls: List<String> = emptyList(),
        val sustainableImageUrls: List<String> = emptyList(),
        val returnPolicy: ProductDetailValue? = null,
        val shippingFee: ProductDetailValue? = null
    )

    /**
     * The kotlinx.serialization plugin generates serializer() on this companion, so
     * GvProductDetail.serializer() resolves here. Because the companion is declared, other files
     * can add extension members to GvProductDetail.Companion and call them on the class name.
     */
    companion object {
    }
}
