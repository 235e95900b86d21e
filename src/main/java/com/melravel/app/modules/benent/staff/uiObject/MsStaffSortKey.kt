/*
 * Maps each staff sort order to its request value and label. Only TIME and PV are visible and have
 * labels. Values that are not recognised fall back to TIME.
 */
package com.melravel.app.modules.benent.staff.uiObject

/**
 * ソート順
 */
enum class MsStaffSortKey(
    internal val label: String,
    internal val value: String?,
    internal val isVisible: Boolean,
) {
    TIME("新着順", "time", true),  // 新着順
    PV("人気順", "pv", true),  // 人気順
    SALES("", "sales", false),
    COORDINATE("", "coordinate", false),
    USER_CODE_ASC("", "user_code_asc", false),
    USER_CODE_DESC("", "user_code_desc", false),
    USER_NICKNAME_ASC("", "user_nickname_asc", false),
    USER_NICKNAME_DESC("", "user_nickname_desc", false),
    SHOP_NAME_ASC("", "shop_name_asc", false),
    SHOP_NAME_DESC("", "shop_name_desc", false),
    BRAND_NAME_ASC("", "brand_name_asc", false),
    BRAND_NAME_DESC("", "brand_name_desc", false),
    /**
     * NONE has a null value, so toEnum(null) returns NONE rather than the default.
     */
    NONE("", null, false);

    companion object {
        internal val default: MsStaffSortKey
            get() = TIME

        /**
         * Matches value exactly and is case-sensitive. For example, "pv" gives PV, while "PV" or
         * an unknown string gives TIME.
         */
        internal fun toEnum(value: String?) = entries.firstOrNull { item ->
            item.value == value
        } ?: default
    }
}
