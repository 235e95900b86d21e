/*
 * Event whose toJson writes its optional fields under snake_case keys, with is_unfavorite kept as
 * a JSON boolean.
 */
package jp.co.zalvinix.logging.android

import org.json.JSONObject

data class FavoriteProductInfo(
    val isUnfavorite: Boolean?,
    val productId: String?,
    val productName: String?,
    val skuId: String?
): AnalyticsEvent() {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        mapOf(
            "is_unfavorite" to isUnfavorite,
            "product_id" to productId,
            "product_name" to productName,
            "sku_id" to skuId
        ).forEach {
            // Only non-null values are put, so false is still sent while null is omitted.
            it.value?.let { v -> json.put(it.key, v) }
        }
        return json
    }
}
