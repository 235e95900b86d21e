/*
 * Lists what the map shop search screen can show on top of itself: an error modal and a shop
 * detail sheet, each holding the component that drives it.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.shopDetailSheet.ShopDetailSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

/**
 * 모달 및 BottomSheet 자식
 */
sealed interface SearchShopsOnMapChild : TcChild {
  
  sealed interface Modal : SearchShopsOnMapChild, TcModalChild {
    data class Error(
      override val component: ErrorComponent
    ) : Modal
  }
  
  /**
   * Implementing TcSheetChild marks these as sheet-slot children, just as TcModalChild does for
   * Modal.
   */
  sealed interface Sheet : SearchShopsOnMapChild, TcSheetChild {
    data class ShopDetail(
      override val component: ShopDetailSheetComponent.Base
    ) : Sheet
  }
}
