/*
 * Maps each child of the favorite tab's navigation to the composable that draws it.
 * favoriteStackContent renders one stack entry and favoriteModalContent renders the child in the
 * modal slot. Both are top-level lambdas, so the tab's UI can pass them in as content renderers.
 * Each call branches on the child's subtype and hands the child's component to the matching
 * screen. The mapping does not always follow the names: Search draws SearchWebContent, News draws
 * NotificationsContent, and ProductSearch reuses SearchTabContent with a second argument of true.
 * A new FavoriteTabChild subtype needs a branch here as well as in the code that creates the
 * child.
 */
package com.melravel.app.ui.components.tab.favorite

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.flow.shopSearch.ShopSearchFlowContent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffContent
import com.melravel.app.ui.components.overview.gachaOverview.GachaContent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailContent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailContent
import com.melravel.app.ui.components.screen.brandList.BrandListContent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsContent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsContent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailContent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailContent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailContent
import com.melravel.app.ui.components.screen.coupons.CouponsContent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsContent
import com.melravel.app.ui.components.screen.myFavorite.MyFavoriteContent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailContent
import com.melravel.app.ui.components.screen.notifications.NotificationsContent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsContent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebContent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailContent
import com.melravel.app.ui.components.screen.web.WebContent
import com.melravel.app.ui.components.tab.search.SearchTabContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 *  FavoriteTabContent 의 composable 구성입니다.
 */
internal val favoriteStackContent: @Composable (FavoriteTabChild.Stack) -> Unit = { child ->
    when (child) {
        is FavoriteTabChild.Stack.Favorite -> MyFavoriteContent(child.component)
        is FavoriteTabChild.Stack.ContentsDetail -> ContentsDetailContent(child.component)
        is FavoriteTabChild.Stack.CouponDetail -> CouponDetailContent(child.component)
        is FavoriteTabChild.Stack.Coupons -> CouponsContent(child.component)
        is FavoriteTabChild.Stack.NotificationDetail -> NotificationDetailContent(child.component)
        is FavoriteTabChild.Stack.AboutGachaDetail -> AboutGachaDetailContent(child.component)
        is FavoriteTabChild.Stack.Gacha -> GachaContent(child.component)
        is FavoriteTabChild.Stack.CheckedItemsList -> CheckedItemsContent(child.component)
        is FavoriteTabChild.Stack.Search -> SearchWebContent(child.component)
        is FavoriteTabChild.Stack.Brand -> BrandDetailContent(child.component)
        is FavoriteTabChild.Stack.BrandTopics -> BrandTopicsContent(child.component)
        is FavoriteTabChild.Stack.LimitedContents -> LimitedContentsContent(child.component)
        is FavoriteTabChild.Stack.Web -> WebContent(child.component)
        is FavoriteTabChild.Stack.ProductDetail -> ProductDetailsContent(child.component)
        is FavoriteTabChild.Stack.CoordinateAndStaff -> CoordinateAndStaffContent(child.component)
        is FavoriteTabChild.Stack.StaffDetail -> StaffDetailContent(child.component)
        is FavoriteTabChild.Stack.CoordinateDetail -> CoordinateDetailContent(child.component)
        is FavoriteTabChild.Stack.News -> NotificationsContent(child.component)
        is FavoriteTabChild.Stack.BrandList -> BrandListContent(child.component)
        is FavoriteTabChild.Stack.SearchShops -> ShopSearchFlowContent(child.component)
        is FavoriteTabChild.Stack.ProductSearch -> SearchTabContent(child.component, true)
    }
}

/**
 * Receives the created slot child rather than the bare instance, so it reads `instance` before
 * branching; the TcGuardConfig.Modal half of Child.Created is not used. Error goes to ErrorContent
 * and RequireLogin goes to RequireLoginModal. These are the same two cases that
 * DefaultModalSubComponent.typedFactory builds, so the two places must change together.
 */
internal val favoriteModalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out FavoriteTabChild.Modal>) -> Unit = {
    when (val instance = it.instance) {
        is FavoriteTabChild.Modal.Error -> ErrorContent(instance.component)
        is FavoriteTabChild.Modal.RequireLogin -> RequireLoginModal(instance.component)
    }
}
