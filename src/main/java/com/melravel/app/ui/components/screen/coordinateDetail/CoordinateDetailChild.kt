/*
 * Declares the sealed set of children the coordinate-detail screen can open: one sheet kind and
 * three modal kinds. Each data class only wraps the component that drives it. Sheet and Modal also
 * implement the navigation library's sheet and modal child types.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

/**
 * 모듈 경로 : 코디 > 추천 코디 상세 화면
 *
 * 설명 : CoordinateDetail -- 모달과 시트의 자식 엔티티를 관리함
 **/
sealed interface CoordinateDetailChild : TcChild {

  /**
   * There is only one sheet kind, so a when over Sheet has a single branch.
   */
  sealed interface Sheet : CoordinateDetailChild, TcSheetChild {
    data class ColorSizePiker(
      override val component: ColorAndSizeSelectionSheetComponent
    ) : Sheet
  }


  sealed interface Modal : CoordinateDetailChild, TcModalChild {
    data class Error(
      override val component: ErrorComponent,
    ) : Modal

    data class AddCart(
      override val component: AddCartModalComponent,
    ) : Modal

    data class RequireLogin(
      override val component: RequireLoginModalComponent,
    ) : Modal
  }
}
