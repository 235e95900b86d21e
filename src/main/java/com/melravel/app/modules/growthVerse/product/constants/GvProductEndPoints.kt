/*
 * Builds the locations of the product master-data JSON files. Each getter returns either a bare
 * file name, when the dummy switch is on, or the file name appended to the S3 data domain plus a
 * fixed "app-mst/msh001/" folder. Because these are getters rather than stored values, the base
 * URL is read from BuildKonfig on every access.
 */
package com.melravel.app.modules.growthVerse.product.constants

import com.melravel.app.BuildKonfig

object GvProductEndPoints {

    // 👉 로컬 dummy assets json 사용 여부
    private const val USE_DUMMY_DATA = false

    /**
     * No separator is inserted here, so any slash between the domain and the folder must come from
     * the BuildKonfig value itself.
     */
    private val S3_BASE_URL: String
        get() = BuildKonfig.S3_DATA_DOMAIN + "app-mst/msh001/"

    // ── 마스터 데이터 JSON 경로 ────────────────────────────────────────

    val PRODUCT_CATEGORY_MASTER: String
        get() = if (USE_DUMMY_DATA) "category.json" else S3_BASE_URL + "category.json"

    val PRODUCT_TYPE_MASTER: String
        get() = if (USE_DUMMY_DATA) "type.json" else S3_BASE_URL + "type.json"

    val PRODUCT_COLOR_MASTER: String
        get() = if (USE_DUMMY_DATA) "color.json" else S3_BASE_URL + "color.json"

    val PRODUCT_ICON_MASTER: String
        get() = if (USE_DUMMY_DATA) "icon.json" else S3_BASE_URL + "icon.json"

    val SHOP_CATEGORY_MASTER: String
        get() = if (USE_DUMMY_DATA) "shop_category.json" else S3_BASE_URL + "shop_category.json"

    val SHOP_BENENT_BRAND_MASTER: String
        get() = if (USE_DUMMY_DATA) "shop_benentBrand.json" else S3_BASE_URL + "shop_benentBrand.json"
}
