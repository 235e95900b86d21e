/*
 * Purchase event whose toJson maps its seven optional fields to snake_case keys, keeping the count
 * and amounts as JSON numbers.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class PurchaseInfo(
    val cartId: String?,
    val itemCount: Int?,
    val orderId: String?,
    val paymentMethod: String?,
    val shippingAmount: Double?,
    val taxAmount: Double?,
    val totalAmount: Double?
): AnalyticsEvent() {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        mapOf(
            "cart_id" to cartId,
            "item_count" to itemCount,
            "order_id" to orderId,
            "payment_method" to paymentMethod,
            "shipping_amount" to shippingAmount,
            "tax_amount" to taxAmount,
            "total_amount" to totalAmount
        ).forEach {
            // Null fields are omitted; a NaN or infinite amount makes JSONObject.put throw
            // JSONException.
            it.value?.let { v -> json.put(it.key, v) }
        }
        return json
    }
}
