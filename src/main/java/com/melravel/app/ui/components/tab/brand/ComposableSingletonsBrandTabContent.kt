/*
 * Maps each child of the brand tab's navigation to the composable that draws it. One stored lambda
 * takes a stack child and chooses a screen by its subtype. The other takes a modal child that
 * Decompose has created, unwraps its instance and chooses the modal content. Every branch passes
 * the child's inner component through unchanged, so each screen reads its state and sends its
 * events through that component. Because both lambdas are properties of a single object, every
 * caller shares the same lambda instance.
 */
package com.melravel.app.ui.components.tab.brand

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffContent
import com.melravel.app.ui.components.overview.gachaOverview.GachaContent
import com.melravel.app.ui.components.screen.aboutGachaDetail.AboutGachaDetailContent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailContent
import com.melravel.app.ui.components.screen.brandTop.BrandTopContent
import com.melravel.app.ui.components.screen.brandTopics.BrandTopicsContent
import com.melravel.app.ui.components.screen.checkedItems.CheckedItemsContent
import com.melravel.app.ui.components.screen.contentsDetail.ContentsDetailContent
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailContent
import com.melravel.app.ui.components.screen.couponDetail.CouponDetailContent
import com.melravel.app.ui.components.screen.coupons.CouponsContent
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsContent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailContent
import com.melravel.app.ui.components.screen.notifications.NotificationsContent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsContent
import com.melravel.app.ui.components.screen.searchWeb.SearchWebContent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailContent
import com.melravel.app.ui.components.screen.web.WebContent
import com.melravel.app.ui.components.tab.search.SearchTabContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsBrandTabContent {
    /**
     * Each subtype of BrandTabChild.Stack needs its own branch here. Search and ProductSearch are
     * separate screens: Search draws SearchWebContent, while ProductSearch reuses SearchTabContent
     * from the search tab. Several kinds of child, such as Brand and BrandTop, draw different
     * screens even though their names are alike.
     */
    val stackLambda: @Composable (component: BrandTabChild.Stack) -> Unit = { component ->
        when (component) {
            is BrandTabChild.Stack.BrandTop -> BrandTopContent(component.component)
            is BrandTabChild.Stack.ContentsDetail -> ContentsDetailContent(component.component)
            is BrandTabChild.Stack.Coupons -> CouponsContent(component.component)
            is BrandTabChild.Stack.CouponDetail -> CouponDetailContent(component.component)
            is BrandTabChild.Stack.NotificationDetail -> NotificationDetailContent(component.component)
            is BrandTabChild.Stack.AboutGachaDetail -> AboutGachaDetailContent(component.component)
            is BrandTabChild.Stack.Gacha -> GachaContent(component.component)
            is BrandTabChild.Stack.Search -> SearchWebContent(component.component)
            is BrandTabChild.Stack.Brand -> BrandDetailContent(component.component)
            is BrandTabChild.Stack.BrandTopics -> BrandTopicsContent(component.component)
            is BrandTabChild.Stack.LimitedContents -> LimitedContentsContent(component.component)
            is BrandTabChild.Stack.Notifications -> NotificationsContent(component.component)
            is BrandTabChild.Stack.Web -> WebContent(component.component)
            is BrandTabChild.Stack.ProductDetail -> ProductDetailsContent(component.component)
            is BrandTabChild.Stack.CoordinateAndStaff -> CoordinateAndStaffContent(component.component)
            is BrandTabChild.Stack.CoordinateDetail -> CoordinateDetailContent(component.component)
            is BrandTabChild.Stack.StaffDetail -> StaffDetailContent(component.component)
            is BrandTabChild.Stack.ProductSearch -> SearchTabContent(component.component)
            is BrandTabChild.Stack.CheckedItemsList -> CheckedItemsContent(component.component)
        }
    }
    /**
     * Only the created instance is read and the TcGuardConfig.Modal configuration is ignored, so
     * which modal child was built decides the content by itself. For example, an Error child built
     * by DefaultModalSubComponent.typedFactory draws ErrorContent, and a RequireLogin child draws
     * RequireLoginModal.
     */
    val modalLambda: @Composable (Child.Created<out TcGuardConfig.Modal, out BrandTabChild.Modal>) -> Unit = { _child ->
        when (val component = _child.instance) {
            is BrandTabChild.Modal.Error -> ErrorContent(component.component)
            is BrandTabChild.Modal.RequireLogin -> RequireLoginModal(component.component)
        }
    }
}
