/*
 * Maps each child of the account tab to the composable that draws it, with one lambda for pushed
 * screens and one for modals. Both lambdas are fields of a single object, so they are created once
 * and every caller gets the same lambda instances. The stack lambda receives the unwrapped stack
 * child, while the modal lambda receives the whole created child from the navigation library and
 * reads only its instance. Each branch passes the child's component straight through, so all state
 * and behaviour live in that component and not here.
 */
package com.melravel.app.ui.components.tab.accountTab

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.flow.shopSearch.ShopSearchFlowContent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.modal.stampImprintAnimation.StampImprintAnimationContent
import com.melravel.app.ui.components.modal.stampImprintCompleted.StampImprintCompletedContent
import com.melravel.app.ui.components.modal.stampTargetShops.StampTargetShopsModalContent
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewContent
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
import com.melravel.app.ui.components.screen.favoriteBrands.FavoriteBrandsContent
import com.melravel.app.ui.components.screen.guide.GuideContent
import com.melravel.app.ui.components.screen.informations.InformationListContent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsContent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailContent
import com.melravel.app.ui.components.screen.notifications.NotificationsContent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsContent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebContent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailContent
import com.melravel.app.ui.components.screen.stampDetail.StampDetailContent
import com.melravel.app.ui.components.screen.stampQRScan.StampQRScanContent
import com.melravel.app.ui.components.screen.stampTop.StampTopContent
import com.melravel.app.ui.components.screen.wallpapers.WallpaperContent
import com.melravel.app.ui.components.screen.web.WebContent
import com.melravel.app.ui.components.tab.search.SearchTabContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * アカウントタブ 子画面・モーダルの描画
 */

internal object ComposableSingletonsAccountTabContent {
    /**
     * Chooses the screen by the runtime subtype of the stack child and hands its component to the
     * matching content, for example a Top child draws the account overview and a CouponDetail
     * child draws the coupon detail screen. Some pairings differ from the child's name:
     * ProductSearch draws the search tab content, Search draws the web search screen, and
     * Menu.SearchShops draws the shop search flow. Informations and Notifications carry the same
     * Japanese label but render different composables. To support a new stack subtype, add a
     * branch here that passes the child's component to the content that draws it.
     */
    val stackLambda = @Composable { child: AccountTabChild.Stack ->
        when (child) {
            is AccountTabChild.Stack.AboutGachaDetail -> AboutGachaDetailContent(child.component) // ガチャについて詳細
            is AccountTabChild.Stack.Brand -> BrandDetailContent(child.component) // ブランド詳細
            is AccountTabChild.Stack.BrandTopics -> BrandTopicsContent(child.component) // ブランドトピックスリスト
            is AccountTabChild.Stack.Coupons -> CouponsContent(child.component) // クーポン一覧
            is AccountTabChild.Stack.CouponDetail -> CouponDetailContent(child.component) // クーポン詳細
            is AccountTabChild.Stack.ContentsDetail -> ContentsDetailContent(child.component) // コンテンツ詳細
            is AccountTabChild.Stack.Gacha -> GachaContent(child.component) // ガチャ
            is AccountTabChild.Stack.LimitedContents -> LimitedContentsContent(child.component) // 限定コンテンツ一覧
            is AccountTabChild.Stack.Notifications -> NotificationsContent(child.component) // お知らせ一覧
            is AccountTabChild.Stack.NotificationDetail -> NotificationDetailContent(child.component) // お知らせ詳細
            is AccountTabChild.Stack.Search -> SearchWebContent(child.component) // 検索Web
            is AccountTabChild.Stack.Web -> WebContent(child.component) // Web
            is AccountTabChild.Stack.Menu.SearchShops -> ShopSearchFlowContent(child.component)
            is AccountTabChild.Stack.Menu.FavoriteBrands -> FavoriteBrandsContent(child.component) // お気に入りブランド一覧
            is AccountTabChild.Stack.Menu.Guide -> GuideContent(child.component) // ガイド一覧
            is AccountTabChild.Stack.Top -> AccountOverviewContent(child.component) // トップ
            is AccountTabChild.Stack.Informations -> InformationListContent(child.component) // お知らせ一覧
            is AccountTabChild.Stack.Wallpapers -> WallpaperContent(child.component) // 壁紙一覧
            is AccountTabChild.Stack.StampTop -> StampTopContent(child.component)
            is AccountTabChild.Stack.StampDetail -> StampDetailContent(child.component)
            is AccountTabChild.Stack.StampQRScan -> StampQRScanContent(child.component)
            is AccountTabChild.Stack.CheckedItemsList -> CheckedItemsContent(child.component)
            is AccountTabChild.Stack.ProductDetail -> ProductDetailsContent(child.component)
            is AccountTabChild.Stack.ProductSearch -> SearchTabContent(
                component = child.component,
            )

            is AccountTabChild.Stack.CoordinateDetail -> CoordinateDetailContent(
                component = child.component,
            )

            is AccountTabChild.Stack.StaffDetail -> StaffDetailContent(
                component = child.component,
            )

            is AccountTabChild.Stack.CoordinateAndStaff -> CoordinateAndStaffContent(component = child.component,)
        } // end when
    }

    /**
     * Unwraps the created child and switches on its instance only, so the guard configuration
     * carried beside it has no effect on what is drawn. The out projections let it accept children
     * whose config or instance is any subtype of the modal types. The branches cover error, login
     * required, stamp imprint completed, stamp target shops and the stamp imprint animation, and
     * each passes the modal's component straight through. A new modal subtype needs a branch here
     * to be drawn.
     */
    val modalLambda =
        @Composable { child: Child.Created<out TcGuardConfig.Modal, out AccountTabChild.Modal> ->
            when (val instance = child.instance) {
                is AccountTabChild.Modal.Error -> ErrorContent(instance.component)
                is AccountTabChild.Modal.RequireLogin -> RequireLoginModal(instance.component) // 要ログインアクション
                is AccountTabChild.Modal.StampImprintCompleted -> StampImprintCompletedContent(instance.component) // スタンプ押印完了
                is AccountTabChild.Modal.StampTargetShops -> StampTargetShopsModalContent(instance.component) // スタンプ取得対象ショップ
                is AccountTabChild.Modal.StampImprintAnimation -> StampImprintAnimationContent(instance.component) // スタンプ押印アニメーション
            }
        }
}
