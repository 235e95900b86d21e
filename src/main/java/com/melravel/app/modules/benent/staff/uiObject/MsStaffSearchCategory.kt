/*
 * Models the categories offered for staff search: sort order, staff height and brand. Each family
 * has a Base holding only its key and an ExSelect that adds a selection flag, built from a Base by
 * its secondary constructor, so a plain list of options can become a selectable list.
 */
package com.melravel.app.modules.benent.staff.uiObject

import com.melravel.app.modules.benent.brand.uiObject.BenentBrand

sealed interface MsStaffSearchCategory {

  /**
   * 並び順カテゴリー ([MsStaffSortKey])
   */
  sealed interface Sort : MsStaffSearchCategory {

    /**
     * Shared by Base and ExSelect, so the sort key can be read without matching on the variant.
     */
    val key: MsStaffSortKey

    data class Base(override val key: MsStaffSortKey) : Sort

    /**
     * 現在選択されているかどうかの状態も保持
     */
    data class ExSelect(
      override val key: MsStaffSortKey,
      internal val isSelected: Boolean
    ) : Sort {
      constructor(base: Sort.Base, isSelected: Boolean) : this(base.key, isSelected)
    }
  }

  /**
   * スタッフ身長カテゴリー ([MsStaffHeightKey])
   */
  sealed interface StaffHeight : MsStaffSearchCategory {

    val key: MsStaffHeightKey

    data class Base(
      override val key: MsStaffHeightKey = MsStaffHeightKey.default
    ) : StaffHeight


    /**
     * 現在選択されているかどうかの状態も保持
     */
    data class ExSelect(
      override val key: MsStaffHeightKey,
      internal val isSelected: Boolean
    ) : StaffHeight {
      constructor(base: Base, isSelected: Boolean) : this(base.key, isSelected)
    }
  }

  sealed interface Brand : MsStaffSearchCategory {
    val label: String
    val brandCode: String

    /**
     * The defaults describe the all-brands option; its code equals the default brandCodes of
     * MsStaffSearchCondition.
     */
    data class Base(
      override val label: String = "すべて",
      override val brandCode: String = "MAS"
    ) : Brand {
      /**
       * Takes label from brandName and copies brandCode unchanged.
       */
      constructor(brand: BenentBrand) : this(brand.brandName, brand.brandCode)
    }

    /**
     * 現在選択されているかどうかの状態も保持
     */
    data class ExSelect(
      override val label: String,
      override val brandCode: String,
      internal val isSelected: Boolean
    ) : Brand {
      constructor(base: Base, isSelected: Boolean) : this(base.label, base.brandCode, isSelected)
    }
  }
}
