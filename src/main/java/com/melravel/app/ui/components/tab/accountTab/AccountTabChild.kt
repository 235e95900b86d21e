/*
 * Defines every kind of child the account tab can hold, with each kind a data class that wraps the
 * one component driving it. Kinds fall into two groups. Stack kinds also implement TcStackChild
 * and hold the Base type of their component. Modal kinds implement TcModalChild and hold the
 * component type itself. The file declares types only, so code holding an AccountTabChild tells
 * the kinds apart by checking its type and then reads its component.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.flow.shopSearch.ShopSearchFlowComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.stampImprintAnimation.StampImprintAnimationComponent
import com.melravel.app.ui.components.modal.stampImprintCompleted.StampImprintCompletedComponent
import com.melravel.app.ui.components.modal.stampTargetShops.StampTargetShopsModalComponent
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewComponent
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
import com.melravel.app.ui.components.screen.favoriteBrands.FavoriteBrandsComponent
import com.melravel.app.ui.components.screen.guide.GuideComponent
import com.melravel.app.ui.components.screen.informations.InformationsComponent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsComponent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebComponent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailComponent
import com.melravel.app.ui.components.screen.stampDetail.StampDetailComponent
import com.melravel.app.ui.components.screen.stampQRScan.StampQRScanComponent
import com.melravel.app.ui.components.screen.stampTop.StampTopComponent
import com.melravel.app.ui.components.screen.wallpapers.WallpapersComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.tab.search.SearchTabComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * Neither this interface nor its nested groups is sealed, so a `when` over them needs an else
 * branch, and the compiler will not report a branch missing for a newly added kind.
 */
interface AccountTabChild : TcChild {

    /**
     * Each kind here overrides a `component` property that one of its supertypes must declare, and
     * narrows its type to a component's Base. Because these are data classes, two entries are
     * equal exactly when their components are equal.
     */
    interface Stack : AccountTabChild, TcStackChild {

        /**
         * Wraps the AccountOverviewComponent, unlike the other kinds, which wrap screen or flow
         * components.
         */
        data class Top(
            override val component: AccountOverviewComponent.Base,
        ) : Stack

        data class Web(
            override val component: WebComponent.Base,
        ) : Stack

        /**
         * Holds a SearchWebComponent, while ProductSearch below holds a SearchTabComponent, so the
         * two kinds are separate even though both relate to search.
         */
        data class Search(
            override val component: SearchWebComponent.Base,
        ) : Stack

        data class Informations(
            override val component: InformationsComponent.Base,
        ) : Stack

        data class Coupons(
            override val component: CouponsComponent.Base,
        ) : Stack

        data class CouponDetail(
            override val component: CouponDetailComponent.Base,
        ) : Stack

        data class StampQRScan(
            override val component: StampQRScanComponent.Base,
        ) : Stack

        data class StampTop(
            override val component: StampTopComponent.Base,
        ) : Stack

        data class StampDetail(
            override val component: StampDetailComponent.Base,
        ) : Stack

        /**
         * The name Gacha goes with GachaOverviewComponent, and AboutGachaDetail further down wraps
         * a different component.
         */
        data class Gacha(
            override val component: GachaOverviewComponent.Base,
        ) : Stack

        data class Brand(
            override val component: BrandDetailComponent.Base,
        ) : Stack

        /**
         * Holds one overview component for both coordinates and staff, while CoordinateDetail and
         * StaffDetail each have a separate kind.
         */
        data class CoordinateAndStaff(
            override val component: CoordinateAndStaffOverviewComponent.Base,
        ) : Stack

        data class ContentsDetail(
            override val component: ContentsDetailComponent.Base,
        ) : Stack

        data class Notifications(
            override val component: NotificationsComponent.Base,
        ) : Stack

        data class Wallpapers(
            override val component: WallpapersComponent.Base,
        ) : Stack

        data class BrandTopics(
            override val component: BrandTopicsComponent.Base,
        ) : Stack

        data class CheckedItemsList(
            override val component: CheckedItemsListComponent.Base,
        ) : Stack

        data class CoordinateDetail(
            override val component: CoordinateDetailComponent.Base,
        ) : Stack

        data class NotificationDetail(
            override val component: NotificationDetailComponent.Base,
        ) : Stack

        data class ProductDetail(
            override val component: ProductDetailsComponent.Base,
        ) : Stack

        data class LimitedContents(
            override val component: LimitedContentsComponent.Base,
        ) : Stack

        data class StaffDetail(
            override val component: StaffDetailComponent.Base,
        ) : Stack

        data class AboutGachaDetail(
            override val component: AboutGachaDetailComponent.Base,
        ) : Stack

        /**
         * Reuses the search tab's own component type inside this tab's stack.
         */
        data class ProductSearch(
            override val component: SearchTabComponent.Base,
        ) : Stack

        /**
         * Menu extends Stack, so its kinds pass any `is Stack` check. Code that treats menu
         * entries differently must test for Menu before it falls back to Stack.
         */
        interface Menu : Stack {

            data class SearchShops(
                override val component: ShopSearchFlowComponent.Base,
            ) : Menu

            data class FavoriteBrands(
                override val component: FavoriteBrandsComponent.Base,
            ) : Menu

            data class Guide(
                override val component: GuideComponent.Base,
            ) : Menu
        }
    }

    /**
     * Unlike the stack kinds, modal kinds hold their component type directly and not a nested Base
     * type.
     */
    interface Modal : AccountTabChild, TcModalChild {

        data class RequireLogin(
            override val component: RequireLoginModalComponent,
        ) : Modal

        /**
         * StampImprintAnimation and StampImprintCompleted are separate kinds with separate
         * components, so each can be matched and handled on its own.
         */
        data class StampImprintAnimation(
            override val component: StampImprintAnimationComponent,
        ) : Modal

        data class StampImprintCompleted(
            override val component: StampImprintCompletedComponent,
        ) : Modal

        /**
         * Wraps the shared ErrorComponent from the modal error package.
         */
        data class Error(
            override val component: ErrorComponent,
        ) : Modal

        /**
         * Ends the list of modal kinds. A new modal kind must implement Modal to pass the same
         * type checks as these.
         */
        data class StampTargetShops(
            override val component: StampTargetShopsModalComponent,
        ) : Modal
    }
}
