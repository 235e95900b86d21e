/*
 * Lists every child the coordinate filter sheet can host: one modal child for errors and six stack
 * children, five filter screens plus the top screen. Each child wraps the component it shows. Both
 * levels are sealed, so a `when` over them must cover every case.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter.CoordinateFilterSheetBodyTypeSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter.CoordinateFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter.CoordinateFilterSheetHeightSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter.CoordinateFilterSheetSortSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter.CoordinateFilterSheetStaffSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.top.CoordinateFilterSheetTopComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

sealed interface CoordinateFilterSheetChild : TcChild {
  /**
   * Modal children also implement TcModalChild, which puts them on the modal side rather than in
   * the stack. The error dialog is the only one.
   */
  sealed interface Modal : CoordinateFilterSheetChild, TcModalChild {
    data class Error(
      override val component: ErrorComponent
    ) : Modal
  }

  /**
   * Stack children hold each screen component's Base type. Adding a screen here makes every
   * exhaustive `when` over Stack handle it.
   */
  sealed interface Stack : CoordinateFilterSheetChild, TcStackChild {
    data class HeightFilter(
      override val component: CoordinateFilterSheetHeightSelectionComponent.Base
    ) : Stack

    data class BodyTypeFilter(
      override val component: CoordinateFilterSheetBodyTypeSelectionComponent.Base
    ) : Stack

    data class StaffFilter(
      override val component: CoordinateFilterSheetStaffSelectionComponent.Base
    ) : Stack

    data class SortFilter(
      override val component: CoordinateFilterSheetSortSelectionComponent.Base
    ) : Stack

    data class BrandFilter(
      override val component: CoordinateFilterSheetBrandSelectionComponent.Base
    ) : Stack

    data class Top(
      override val component: CoordinateFilterSheetTopComponent.Base
    ) : Stack
  }
}
