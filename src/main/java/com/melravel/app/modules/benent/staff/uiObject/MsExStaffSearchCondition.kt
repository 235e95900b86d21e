/*
 * Holds the selected brand, height and sort categories and flattens them into an
 * MsStaffSearchCondition of raw keys.
 */
package com.melravel.app.modules.benent.staff.uiObject

data class MsExStaffSearchCondition(
    internal val brands: List<MsStaffSearchCategory.Brand>,
    internal val staffHeight: MsStaffSearchCategory.StaffHeight,
    internal val sort: MsStaffSearchCategory.Sort
) {

    /**
     * The height range is taken from the height category's key bounds, and duplicate brand codes
     * collapse in the set.
     */
    internal fun optimize(): MsStaffSearchCondition = MsStaffSearchCondition(
        fromStaffHeight = staffHeight.key.from,
        toStaffHeight = staffHeight.key.to,
        brandCodes = brands.map { it.brandCode }.toSet(),
        sortKey = sort.key
    )

}
