/*
 * Defines each screen and modal that the search tab can hold, as a data class wrapping one
 * component instance. Entries under Stack also implement TcStackChild, and entries under Modal
 * implement TcModalChild, so each fits both search-tab code and a navigator typed on the matching
 * Tc parent. Each wrapper holds only its component, so equality, hashing and toString come from
 * that component alone. A new destination needs a data class here with the matching component
 * type.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewComponent
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewComponent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailComponent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponent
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
import com.melravel.app.ui.components.screen.searchProducts.SearchProductsTopComponent
import com.melravel.app.ui.components.screen.searchProductsResult.SearchProductsResultComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * This interface is not sealed, and neither are its nested ones, so a when over them needs an else
 * branch and other files may add implementations.
 */
interface SearchTabChild: TcChild {

    /**
     * Every Stack entry holds the nested Base type of its component, while the Modal entries hold
     * the component types themselves.
     */
    interface Stack: SearchTabChild, TcStackChild {

        /**
         * Two SearchKeyword values compare equal whenever their components are equal, because the
         * component is the only constructor property.
         */
        data class SearchKeyword(
            override val component: SearchProductsTopComponent.Base
        ): Stack

        data class SearchResult(
            override val component: SearchProductsResultComponent.Base
        ): Stack

        data class ProductDetail(
            override val component: ProductDetailsComponent.Base
        ): Stack

        data class ContentsDetail(
            override val component: ContentsDetailComponent.Base
        ): Stack

        data class Brand(
            override val component: BrandDetailComponent.Base
        ): Stack

        data class Coupons(
            override val component: CouponsComponent.Base
        ) : Stack

        data class CouponDetail(
            override val component: CouponDetailComponent.Base
        ) : Stack

        data class Gacha(
            override val component: GachaOverviewComponent.Base
        ) : Stack

        data class CoordinateAndStaff(
            override val component: CoordinateAndStaffOverviewComponent.Base
        ) : Stack
        data class CoordinateDetail(
            override val component: CoordinateDetailComponent.Base
        ) : Stack
        data class StaffDetail(
            override val component: StaffDetailComponent.Base
        ) : Stack
        data class AboutGachaDetail(
            override val component: AboutGachaDetailComponent.Base
        ) : Stack

        /**
         * The class name News differs from its NotificationsComponent type, so search by component
         * type when tracing where notifications are shown.
         */
        data class News(
            override val component: NotificationsComponent.Base
        ) : Stack

        data class NotificationDetail(
            override val component: NotificationDetailComponent.Base
        ) : Stack

        data class Web(
            override val component: WebComponent.Base
        ) : Stack
        data class BrandTopics(
            override val component: BrandTopicsComponent.Base
        ) : Stack

        data class LimitedContents(
            override val component: LimitedContentsComponent.Base
        ) : Stack

        data class CheckedItemsList(
            override val component: CheckedItemsListComponent.Base
        ) : Stack
    }

    /**
     * Modal entries are SearchTabChild too, so one SearchTabChild list can mix stack and modal
     * entries, and only the TcModalChild parent tells them apart.
     */
    interface Modal: SearchTabChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent
        ): Modal

        /**
         * RequireLogin is a modal rather than a stack entry, so it goes through whatever handles
         * TcModalChild instead of the tab's stack.
         */
        data class RequireLogin(
            override val component: RequireLoginModalComponent
        ) : Modal
    }
}
