/*
 * Serializable add-to-cart body with the card id, a device id and product/variation/count lines;
 * the device id is capped at construction.
 */
package com.melravel.app.modules.growthVerse.cart.request

import com.melravel.libs.core.parameter.TcParameter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GvAddToCartRequest(
    @SerialName("card_id")
    val cardId: String,
    @SerialName("device_id")
    var deviceId: String,
    val items: List<Item>
) : TcParameter {

    init {
        // Keeps only the first 100 characters, so a 150-character id becomes 100 and a shorter one
        // stays unchanged.
        deviceId = deviceId.take(DEVICE_ID_MAX_LENGTH)
    }

    @Serializable
    data class Item(
        @SerialName("product_id")
        val productId: String,
        @SerialName("variation_id")
        val variationId: String,
        val count: Int
    )

    companion object {
        private const val DEVICE_ID_MAX_LENGTH = 100
    }
}
