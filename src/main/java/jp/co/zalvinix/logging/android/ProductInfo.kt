/*
 * Product event serialized to JSON with snake_case keys, where product_price stays a number and
 * null fields are left out.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class ProductInfo(
    val brand: String?,
    val productId: String?,
    val productName: String?,
    val productPrice: Double?,
    val productCategory: String?,
    val skuId: String?
): AnalyticsEvent() {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        mapOf(
            "brand" to brand,
            "product_id" to productId,
            "product_name" to productName,
            "product_price" to productPrice,
            "product_category" to productCategory,
            "sku_id" to skuId
        ).forEach {
            // JSONObject.put rejects a NaN or infinite productPrice by throwing JSONException.
            it.value?.let { v -> json.put(it.key, v) }
        }
        return json
    }
}
