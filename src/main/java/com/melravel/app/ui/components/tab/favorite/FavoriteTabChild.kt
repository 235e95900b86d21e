/*
 * Lists the entries the favorite tab's navigation can hold, split into stack pages and modal
 * overlays. Each entry is a data class that wraps one component in a `component` property
 * overriding a member of the navigation base interfaces. Stack entries wrap the `Base` type of a
 * screen, overview or flow component, while modal entries wrap the modal component type itself. A
 * host can branch on the sealed Stack and Modal interfaces with exhaustive `when` expressions to
 * choose what to render for each entry.
 */
package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.flow.shopSearch.ShopSearchFlowComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponent
import com.melravel.app.ui.components.screen.brandList.BrandListComponent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsComponent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsListComponent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailComponent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.myFavorite.MyFavoriteComponent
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
 * Not sealed itself, so only Stack and Modal, each taken on its own, give the compiler a closed
 * set of cases; a `when` expression over FavoriteTabChild as a whole needs an else branch.
 */
interface FavoriteTabChild : TcChild {
    /**
     * Pages pushed onto the tab's stack, usable wherever either FavoriteTabChild or TcStackChild
     * is expected. Adding a subclass here makes every exhaustive `when` over Stack fail to compile
     * until it handles the new case.
     */
    sealed interface Stack : FavoriteTabChild, TcStackChild {
        /**
         * As with every entry here, the data class derives equals and hashCode from the wrapped
         * component alone.
         */
        data class Favorite(override val component: MyFavoriteComponent.Base) : Stack

        data class ProductDetail(override val component: ProductDetailsComponent.Base) : Stack

        data class Gacha(override val component: GachaOverviewComponent.Base) : Stack

        data class CheckedItemsList(override val component: CheckedItemsListComponent.Base) : Stack

        /**
         * Wraps SearchWebComponent, unlike ProductSearch below, which wraps SearchTabComponent.
         */
        data class Search(override val component: SearchWebComponent.Base) : Stack

        data class ContentsDetail(override val component: ContentsDetailComponent.Base) : Stack

        data class AboutGachaDetail(override val component: AboutGachaDetailComponent.Base) : Stack

        data class Coupons(override val component: CouponsComponent.Base) : Stack

        data class CouponDetail(override val component: CouponDetailComponent.Base) : Stack

        data class Brand(override val component: BrandDetailComponent.Base) : Stack

        data class CoordinateAndStaff(override val component: CoordinateAndStaffOverviewComponent.Base) : Stack

        data class CoordinateDetail(override val component: CoordinateDetailComponent.Base) : Stack

        data class StaffDetail(override val component: StaffDetailComponent.Base) : Stack

        data class BrandList(override val component: BrandListComponent.Base) : Stack

        data class BrandTopics(override val component: BrandTopicsComponent.Base) : Stack

        data class ProductSearch(override val component: SearchTabComponent.Base) : Stack

        /**
         * Wraps a flow component rather than a single screen.
         */
        data class SearchShops(override val component: ShopSearchFlowComponent.Base) : Stack

        data class LimitedContents(override val component: LimitedContentsComponent.Base) : Stack

        data class News(override val component: NotificationsComponent.Base) : Stack

        data class Web(override val component: WebComponent.Base) : Stack

        data class NotificationDetail(override val component: NotificationDetailComponent.Base) : Stack
    }

    /**
     * Overlays shown above the stack; the same exhaustiveness rule as Stack holds when adding
     * cases.
     */
    sealed interface Modal : FavoriteTabChild, TcModalChild {
        /**
         * Unlike Stack entries, modal entries take the component type directly, not a nested Base
         * type.
         */
        data class Error(override val component: ErrorComponent) : Modal

        data class RequireLogin(override val component: RequireLoginModalComponent) : Modal
    }
}
