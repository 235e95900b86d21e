package com.melravel.app.ui.components.tab.home

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffContent
import com.melravel.app.ui.components.overview.gachaOverview.GachaContent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailContent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailContent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsContent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsContent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailContent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailContent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailContent
import com.melravel.app.ui.components.screen.coupons.CouponsContent
import com.melravel.app.ui.components.screen.home.HomeContent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsContent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailContent
import com.melravel.app.ui.components.screen.notifications.NotificationsContent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsContent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebContent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailContent
import com.melravel.app.ui.components.screen.web.WebContent
import com.melravel.app.ui.components.tab.search.SearchTabContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 홈 탭에서 사용하는 컴포저블 람다를 한 번만 생성해 재사용하기 위한 객체예요.
 *
 * 같은 람다 인스턴스를 계속 넘기면 Compose가 파라미터가 변하지 않았다고 판단해서
 * 불필요한 Recomposition을 건너뛸 수 있어요.
 */
internal object HomeTabComposableSingletons {

  // 모달 슬롯의 자식을 종류에 맞는 모달 화면으로 그려요.
  val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, HomeTabChild.Modal>) -> Unit = {
    when (val instance = it.instance) {
      is HomeTabChild.Modal.Error -> ErrorContent(instance.component)
      is HomeTabChild.Modal.RequireLogin -> RequireLoginModal(instance.component)
    }
  }

  // 스택의 자식을 종류에 맞는 화면으로 그려요.
  val stackContent: @Composable (HomeTabChild.Stack) -> Unit = { child ->
    when (child) {
      is HomeTabChild.Stack.Home -> HomeContent(child.component)
      is HomeTabChild.Stack.LimitedContents -> LimitedContentsContent(child.component)
      is HomeTabChild.Stack.ContentsDetail -> ContentsDetailContent(child.component)
      is HomeTabChild.Stack.Coupons -> CouponsContent(child.component)
      is HomeTabChild.Stack.CouponDetail -> CouponDetailContent(child.component)
      is HomeTabChild.Stack.ProductDetail -> ProductDetailsContent(child.component)
      is HomeTabChild.Stack.ProductSearch -> SearchTabContent(child.component)
      is HomeTabChild.Stack.CoordinateDetail -> CoordinateDetailContent(child.component)
      is HomeTabChild.Stack.StaffDetail -> StaffDetailContent(child.component)
      is HomeTabChild.Stack.CoordinateAndStaff -> CoordinateAndStaffContent(child.component)
      is HomeTabChild.Stack.CheckedItemsList -> CheckedItemsContent(child.component)
      is HomeTabChild.Stack.NotificationDetail -> NotificationDetailContent(child.component)
      is HomeTabChild.Stack.AboutGachaDetail -> AboutGachaDetailContent(child.component)
      is HomeTabChild.Stack.Gacha -> GachaContent(child.component)
      is HomeTabChild.Stack.Search -> SearchWebContent(child.component)
      is HomeTabChild.Stack.Brand -> BrandDetailContent(child.component)
      is HomeTabChild.Stack.BrandTopics -> BrandTopicsContent(child.component)
      is HomeTabChild.Stack.Web -> WebContent(child.component)
      is HomeTabChild.Stack.Notifications -> NotificationsContent(child.component)
    }
  }
}
