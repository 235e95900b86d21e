/*
 * Pairs a total count and staff list with brand options carrying their selection state.
 */
package com.melravel.app.modules.benent.staff.uiObject

data class MsStaffSearchResult(
  internal val brands: List<MsStaffSearchCategory.Brand.ExSelect>,
  internal val totalCount: Int,
  internal val staffs: List<MsStaff.ExView>
)
