/*
 * Draws the search tab. It observes the component's child stack as Compose state, shows the
 * guard's modal slot through modalContent, and renders the active stack entry inside
 * SharedTransitionPreviewStack. Each SearchTabChild.Stack type is matched to one screen
 * composable. A key taken from the active configuration's class goes to
 * rememberSharedTransitionEnabled to decide whether shared transitions apply.
 */
package com.melravel.app.ui.components.tab.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.melravel.app.ui.common.transition.SharedTransitionPreviewStack
import com.melravel.app.ui.common.transition.rememberSharedTransitionEnabled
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
import com.melravel.app.ui.components.screen.limitedContents.LimitedContentsContent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailContent
import com.melravel.app.ui.components.screen.notifications.NotificationsContent
import com.melravel.app.ui.components.screen.productDetails.ProductDetailsContent
import com.melravel.app.ui.components.screen.searchProducts.SearchProductsTopContent
import com.melravel.app.ui.components.screen.searchProductsResult.SearchProductsResultContent
import com.melravel.app.ui.components.screen.staffDetail.StaffDetailContent
import com.melravel.app.ui.components.screen.web.WebContent
import com.melravel.libs.ui.navigation.utils.ChildSlot

/**
 * Maps a created modal child to its UI. RequireLogin goes to RequireLoginModal and Error goes to
 * ErrorContent, and each gets the component held by the child instance.
 */
private val modalContent: @Composable (child: Child.Created<TcGuardConfig.Modal, SearchTabChild.Modal>) -> Unit =
    { child ->
        when (val modalInstance = child.instance) {
            is SearchTabChild.Modal.RequireLogin -> RequireLoginModal(modalInstance.component)
            is SearchTabChild.Modal.Error -> ErrorContent(modalInstance.component)
        }
    }

/**
 * component supplies the stack, the modal slot and the stack transition. showSearchTopBackButton
 * only reaches the SearchKeyword screen and defaults to false.
 */
@Composable
fun SearchTabContent(
    component: SearchTabComponent.Base,
    showSearchTopBackButton: Boolean = false
) {

    // This property is delegated to subscribeAsState, so each new stack value from the component
    // recomposes with the latest active child.
    val childStack by component.stack.subscribeAsState()

    // Shared transitions are keyed by the type of the active child's configuration
    val transitionKey = childStack.active.configuration::class.simpleName
    // simpleName is nullable, so the key can be null for classes without a simple name, such as
    // anonymous ones. All children of the same configuration class share one key.
    val transitionEnabled = rememberSharedTransitionEnabled(transitionKey)

    // Modal state comes from component.modalSlot rather than from the stack, and each created
    // child is passed to modalContent.
    ChildSlot(component.modalSlot) { modalContent(it) }

    // Receives both the subscribed snapshot and the live stack Value, along with the component's
    // animation and the flag computed above. The trailing lambda gets the child instance to draw.
    SharedTransitionPreviewStack(
        stackValue = childStack,
        stack = component.stack,
        animation = component.stackTransition,
        isSharedTransitionEnabled = transitionEnabled
    ) { child ->
        when (child) {
            is SearchTabChild.Stack.SearchKeyword -> {
                // This is the only screen that receives the back button flag. With the default of
                // false, it gets false unless the caller opts in.
                SearchProductsTopContent(
                    component = child.component,
                    showBackButton = showSearchTopBackButton
                )
            }

            is SearchTabChild.Stack.SearchResult -> {
                SearchProductsResultContent(component = child.component)
            }

            is SearchTabChild.Stack.Brand -> {
                BrandDetailContent(component = child.component)
            }

            is SearchTabChild.Stack.BrandTopics -> {
                BrandTopicsContent(component = child.component)
            }

            is SearchTabChild.Stack.LimitedContents -> {
                LimitedContentsContent(component = child.component)
            }

            is SearchTabChild.Stack.News -> {
                // The News entry is drawn with NotificationsContent, while NotificationDetail
                // further down uses NotificationDetailContent.
                NotificationsContent(component = child.component)
            }

            is SearchTabChild.Stack.ProductDetail -> {
                ProductDetailsContent(component = child.component)
            }

            is SearchTabChild.Stack.CoordinateDetail -> {
                CoordinateDetailContent(component = child.component)
            }

            is SearchTabChild.Stack.StaffDetail -> {
                StaffDetailContent(component = child.component)
            }

            is SearchTabChild.Stack.CoordinateAndStaff -> {
                // CoordinateAndStaff and Gacha use composables from the overview package rather
                // than the screen package.
                CoordinateAndStaffContent(component = child.component)
            }

            is SearchTabChild.Stack.AboutGachaDetail -> {
                AboutGachaDetailContent(component = child.component)
            }

            is SearchTabChild.Stack.Gacha -> {
                GachaContent(component = child.component)
            }

            is SearchTabChild.Stack.ContentsDetail -> {
                ContentsDetailContent(component = child.component)
            }

            is SearchTabChild.Stack.CheckedItemsList -> {
                // The checked items list pairs with CheckedItemsContent, and Coupons and
                // CouponDetail follow the same one-to-one pattern.
                CheckedItemsContent(component = child.component)
            }

            is SearchTabChild.Stack.Coupons -> {
                CouponsContent(component = child.component)
            }

            is SearchTabChild.Stack.CouponDetail -> {
                CouponDetailContent(component = child.component)
            }

            is SearchTabChild.Stack.Web -> {
                // Every branch passes only child.component, so any per-screen options have to come
                // from the component itself. The SearchKeyword back button flag is the one
                // exception.
                WebContent(component = child.component)
            }

            is SearchTabChild.Stack.NotificationDetail -> {
                NotificationDetailContent(component = child.component)
            }
        }
    }
}
