/*
 * Declares the shop detail sheet's contract as three role interfaces (UI callbacks, state
 * management with retry, and error-modal handling) and joins them in an abstract Base that
 * concrete sheets extend. Base is also a guard component whose modal configurations are limited to
 * the Modal subtype of ShopDetailSheetConfig.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import androidx.compose.runtime.Composable
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetEvent
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface ShopDetailSheetComponent {
  /*
      각 기능 별 Interface
   */
  interface UI : ShopDetailSheetComponent {
    fun onSelected(shop: MsShop.ExSelect)
    fun onToggleFavoriteState(shop: MsShop)
    fun onCloseClicked()
    fun onLinkOpenWebView(url: String)
  }

  interface State :
    TcStateManagementComponent<ShopDetailSheetState, ShopDetailSheetEvent>,
    ShopDetailSheetComponent {
    fun onRetryClicked()
  }

  interface Modal : TcGuardModalComponent<ShopDetailSheetChild.Modal>, ShopDetailSheetComponent {
    fun onErrorClicked(exception: AppException)
  }

  /*
      위 각 기능의 역할을 부여 받고 실현, 이 모든 것을 조합해서 만든 최종 인터페이스
      또한 구현도 이곳에서 진행한다.
   */
  abstract class Base :
    Modal,
    UI,
    State,

    TcGuardComponent<ShopDetailSheetConfig>({
      /**
       * Binds this guard's modals to ShopDetailSheetConfig.Modal, whose only shown case is the
       * Error dialog.
       */
      modalClass = ShopDetailSheetConfig.Modal::class
    }) {

    // Because several supertypes are combined here, eventHandler is explicitly pinned to the
    // implementation inherited through State.
    @Composable override fun eventHandler() = super<State>.eventHandler()
  }

}
