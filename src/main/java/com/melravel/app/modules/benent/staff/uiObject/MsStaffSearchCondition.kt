/*
 * Filters and sort order for one staff search; defaults are an empty keyword, height from 71, a
 * null upper height and brand MAS.
 */
package com.melravel.app.modules.benent.staff.uiObject

data class MsStaffSearchCondition(
  internal val keyword: String = "",
  internal val fromStaffHeight: Int? = 71,
  internal val toStaffHeight: Int? = null,
  internal val brandCodes: Set<String> = setOf("MAS"),
  internal val staffCodes: Set<String> = setOf(),
  internal val sortKey: MsStaffSortKey = MsStaffSortKey.default
)
