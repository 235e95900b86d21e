/*
 * Maps each coordinate sort option to its display label, the value sent as an API parameter and
 * whether it is shown to users. The companion holds the fallback key and turns a received value
 * string back into an entry by matching value, so the entries' value strings must stay distinct
 * for each to be reachable.
 */
package com.melravel.app.modules.benent.coordinate.uiObject

/**
 * コーディネート検索のソート指定値管理用 Enum
 * @property label      表示名（例: "新着順", "人気順"）
 * @property value      API パラメータとして渡す値
 * @property isVisible   表示するかのフラグ
 */
enum class MsCoordinateSortKey(
    internal val label: String,
    internal val value: String?,
    internal val isVisible: Boolean,
) {
    /** 公開日(昇順･Asc) */
    PUBLISH_DATE_ASC(label = "", value = "publish_date_asc", isVisible = false),

    /** 公開日(降順･Desc) */
    PUBLISH_DATE_DESC(label = "新着順", value = "publish_date_desc", isVisible = true),

    /** 更新日(昇順･Asc) */
    UPDATE_DATE_ASC(label = "", value = "update_date_asc", isVisible = false),

    /** 更新日(降順･Desc) */
    UPDATE_DATE_DESC(label = "", value = "update_date_desc", isVisible = false),

    /** 人気･閲覧数(降順･Desc) */
    PV_DESC(label = "人気順", value = "pv_desc", isVisible = true),

    /** お気に入り数(昇順･Asc) */
    LIKE_ASC(label = "", value = "like_asc", isVisible = false),

    /** 注文数(降順･Desc) */
    SALES_DESC(label = "", value = "sales_desc", isVisible = false),

    /** コーディネートコード(昇順･Asc) */
    COORDINATE_CODE_ASC(label = "", value = "coordinate_code_asc", isVisible = false),

    /** コーディネートコード(降順･Desc) */
    COORDINATE_CODE_DESC(label = "", value = "coordinate_code_desc", isVisible = false),

    /** ブランド名(昇順･Asc) */
    BRAND_NAME_ASC(label = "", value = "brand_name_asc", isVisible = false),

    /** ブランド名(降順･Desc) */
    BRAND_NAME_DESC(label = "", value = "brand_name_desc", isVisible = false),

    /** 店舗名(昇順･Asc) */
    SHOP_NAME_ASC(label = "", value = "shop_name_asc", isVisible = false),

    /** 店舗名(降順･Desc) */
    SHOP_NAME_DESC(label = "", value = "shop_name_desc", isVisible = false),

    /** 未設定 */
    NONE(label = "", value = null, isVisible = false);

    companion object {
        /**
         * Newest-first by publish date, which is also the search condition's default sort.
         */
        internal val default: MsCoordinateSortKey = PUBLISH_DATE_DESC

        internal fun toEnum(value: String?): MsCoordinateSortKey {
            // Returns the first entry whose value equals the argument, else the default: "pv_desc"
            // gives PV_DESC, "xyz" gives PUBLISH_DATE_DESC, while null matches NONE rather than
            // the default.
            return entries.firstOrNull { it.value == value } ?: default
        }
    }
}
