/*
 * Defines every screen and dialog that the brand tab's navigation can hold, each as a small data
 * class wrapping exactly one component. Entries fall into two sealed groups. Stack entries also
 * implement TcStackChild, and modal entries also implement TcModalChild. Because both groups are
 * sealed, a when over Stack or Modal can be exhaustive, so adding an entry here makes every such
 * when fail to compile until it handles the new case. Each data class overrides component, and its
 * equals and hashCode come from that single component.
 */
package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponent
import com.melravel.app.ui.components.screen.brandTop.BrandTopComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsComponent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * BrandTabChild itself is not sealed, so only Stack and Modal are closed sets. A when over
 * BrandTabChild directly needs an else branch, or must first narrow the value to Stack or Modal.
 */
interface BrandTabChild : TcChild {

  /**
   * TabBrand의 Stack Child
   * */
  sealed interface Stack : BrandTabChild, TcStackChild {

    /**
     * Stack entries hold the Base type of their component, while the modal entries below hold the
     * component type itself.
     */
    data class BrandTop(
      override val component: BrandTopComponent.Base,
    ): Stack

    data class BrandTopics(
      override val component: BrandTopicsComponent.Base,
    ): Stack

    data class CoordinateAndStaff(
      override val component: CoordinateAndStaffOverviewComponent.Base,
    ): Stack

    data class Brand(
      override val component: BrandDetailComponent.Base,
    ): Stack

    data class CoordinateDetail(
      override val component: CoordinateDetailComponent.Base,
    ): Stack

    data class AboutGachaDetail(
      override val component: AboutGachaDetailComponent.Base,
    ): Stack

    data class CheckedItemsList(
      override val component: CheckedItemsListComponent.Base,
    ): Stack

    /**
     * Search wraps the web-based search component. Keep it distinct from ProductSearch, which
     * places the search tab's own component inside this tab's stack.
     */
    data class Search(
      override val component: SearchWebComponent.Base,
    ): Stack

    data class ProductSearch(
      override val component: SearchTabComponent.Base,
    ): Stack

    data class Coupons(
      override val component: CouponsComponent.Base,
    ): Stack

    data class StaffDetail(
      override val component: StaffDetailComponent.Base,
    ): Stack

    data class Gacha(
      override val component: GachaOverviewComponent.Base,
    ): Stack

    data class Notifications(
      override val component: NotificationsComponent.Base,
    ): Stack

    data class LimitedContents(
      override val component: LimitedContentsComponent.Base,
    ): Stack

    data class CouponDetail(
      override val component: CouponDetailComponent.Base,
    ): Stack

    data class ProductDetail(
      override val component: ProductDetailsComponent.Base,
    ): Stack

    data class ContentsDetail(
      override val component: ContentsDetailComponent.Base,
    ): Stack

    data class Web(
      override val component: WebComponent.Base,
    ): Stack

    /**
     * A new stack entry goes here as another data class overriding component, and every exhaustive
     * when over Stack must then add a branch for it.
     */
    data class NotificationDetail(
      override val component: NotificationDetailComponent.Base,
    ): Stack
  }

  /**
   * TabBrand의 Modal Child
   * */
  sealed interface Modal : BrandTabChild, TcModalChild {
    /**
     * Error and RequireLogin are the only modal entries, so a when over Modal with these two
     * branches needs no else.
     */
    data class Error(
      override val component: ErrorComponent,
    ) : Modal

    data class RequireLogin(
      override val component: RequireLoginModalComponent,
    ) : Modal
  }
}
