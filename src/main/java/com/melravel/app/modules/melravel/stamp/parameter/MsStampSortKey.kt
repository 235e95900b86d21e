/*
 * Enumerates stamp sort orders as ascending and descending pairs over nine fields; each of the
 * eighteen constants holds its lowercase code string in code.
 */
package com.melravel.app.modules.melravel.stamp.parameter

/**
 * Because code is internal, code outside this module sees only the constant and not its string.
 */
enum class MsStampSortKey(
    internal val code : String,
) {
    STAMP_CODE_ASC("stamp_code_asc"),
    STAMP_CODE_DESC("stamp_code_desc"),
    STAMP_NAME_ASC("stamp_name_asc"),
    STAMP_NAME_DESC("stamp_name_desc"),
    STAMP_COUNT_ASC("stamp_count_asc"),
    STAMP_COUNT_DESC("stamp_count_desc"),
    DISPLAY_START_DATE_ASC("display_start_date_asc"),
    DISPLAY_START_DATE_DESC("display_start_date_desc"),
    DISPLAY_END_DATE_ASC("display_end_date_asc"),
    DISPLAY_END_DATE_DESC("display_end_date_desc"),
    BRAND_CODE_ASC("brand_code_asc"),
    BRAND_CODE_DESC("brand_code_desc"),
    SHOP_CODE_ASC("shop_code_asc"),
    SHOP_CODE_DESC("shop_code_desc"),
    COUPON_CODE_ASC("coupon_code_asc"),
    COUPON_CODE_DESC("coupon_code_desc"),
    STATUS_ASC("status_asc"),
    STATUS_DESC("status_desc"),
}
