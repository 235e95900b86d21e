/*
 * Cart event that converts its optional fields into a JSONObject with snake_case keys, keeping
 * amount as a JSON number.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class CartInfo(
    val amount: Int?,
    val cartId: String?,
    val productId: String?,
    val productName: String?,
    val skuId: String?
): AnalyticsEvent() {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        mapOf(
            "amount" to amount,
            "cart_id" to cartId,
            "product_id" to productId,
            "product_name" to productName,
            "sku_id" to skuId
        ).forEach {
            // Null fields get no key at all, so a CartInfo with every field null gives an empty
            // object.
            it.value?.let { v -> json.put(it.key, v) }
        }
        return json
    }
}
