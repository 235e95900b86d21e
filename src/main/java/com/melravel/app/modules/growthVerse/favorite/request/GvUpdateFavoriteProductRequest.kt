/*
 * Serializable TcParameter holding a card ID, a list of product and variation pairs, and an update
 * code that says whether those pairs are added or deleted.
 */
package com.melravel.app.modules.growthVerse.favorite.request

import com.melravel.libs.core.parameter.TcParameter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvUpdateFavoriteProductRequest(
    @SerialName("efs_card_id")
    val efsCardId: String,
    val products: List<Product>,
    @SerialName("update_kbn")
    val updateKbn: String
) : TcParameter {
    companion object {
        /**
         * The field updateKbn is a plain String, so nothing limits it to these two codes.
         */
        const val UPDATE_KBN_ADD = "1"
        const val UPDATE_KBN_DELETE = "2"
    }

    /**
     * Each entry is serialized with the snake_case keys product_id and variation_id.
     */
    @Serializable
    data class Product(
        @SerialName("product_id")
        val productId: String,
        @SerialName("variation_id")
        val variationId: String,
    )
}
