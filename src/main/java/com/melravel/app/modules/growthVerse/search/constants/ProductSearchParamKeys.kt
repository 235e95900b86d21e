/*
 * Keeps the query parameter keys of a product search request in one place, so every request built
 * from them uses the same spelling.
 */
package com.melravel.app.modules.growthVerse.search.constants

object ProductSearchParamKeys {
    const val CATEGORY_ID = "category_id"
    const val BRAND_IDS = "brand_ids"
    /**
     * The constant names put the bound first (MIN_PRICE), but the keys put it last: price_min,
     * price_max.
     */
    const val MIN_PRICE = "price_min"
    const val MAX_PRICE = "price_max"
    const val COLOR_IDS = "color_ids"
    const val MODEL_TYPE = "model_type"
    const val SORT = "sort"
    const val PRODUCT_GROUP_ID = "product_group_id"
    const val ICON_FLAG = "icon_flag"
    const val TYPE_IDS = "type_ids"
    const val STOCK_STATUS = "stock_status"
    const val SHOP_CHANNEL_IDS = "shop_channel_ids"
    const val AVAILABLE_TERM = "available_term"
    const val PARENT_CATEGORY_ID = "parent_category_id"
}
