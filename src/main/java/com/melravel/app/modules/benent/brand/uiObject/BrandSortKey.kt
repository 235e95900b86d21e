/*
 * Pairs each sort order with a snake_case string value, with an ASC and a DESC for each field;
 * NONE holds null for no order.
 */
package com.melravel.app.modules.benent.brand.uiObject

/**
 * 並び順キー
 *
 * 結果を返すデータの並び順を指定します。
 * */
enum class BrandSortKey(internal val value: String?) {
    BRAND_CODE_ASC("brand_code_asc"),
    BRAND_CODE_DESC("brand_code_desc"),
    
    BRAND_NAME_ASC("brand_name_asc"),
    BRAND_NAME_DESC("brand_name_desc"),
    
    /**
     * The value writes namekana without an underscore, unlike the constant name.
     */
    BRAND_NAME_KANA_ASC("brand_namekana_asc"),
    BRAND_NAME_KANA_DESC("brand_namekana_desc"),
    
    EC_URL_ASC("ec_url_asc"),
    EC_URL_DESC("ec_url_desc"),
    
    INCENTIVE_RATE_ASC("incentive_rate_asc"),
    INCENTIVE_RATE_DESC("incentive_rate_desc"),
    
    CREATE_DATE_ASC("create_date_asc"),
    CREATE_DATE_DESC("create_date_desc"),
    
    STATUS_ASC("status_asc"),
    STATUS_DESC("status_desc"),
    
    // 指定なし
    NONE(null);
    
    // 기본값 설정
    companion object {
        /**
         * The default is kana-name ascending, not NONE, so its value is non-null.
         */
        internal val default: BrandSortKey = BrandSortKey.BRAND_NAME_KANA_ASC
    }
}
