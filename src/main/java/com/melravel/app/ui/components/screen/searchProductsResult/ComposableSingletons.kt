/*
 * Holds the composable lambdas for the search products result screen. Two of them pick which sheet
 * or modal to draw from the type of a navigation child's instance, and pass that child's component
 * into the matching content. The others are a no-op slot and fixed lazy-list items for the empty
 * state and spacing. As vals of an object, each lambda is created once and the same instance is
 * handed out on every read.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.brandFilter.GvBrandSelectionSheetContent
import com.melravel.app.ui.components.modal.categoryFilter.CategoryFilterContent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.app.ui.components.sheet.productSortSheet.ProductSortSheetContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/** Composable lambdas shared by the search products result screen. */
internal object SearchProductsResultChildContentDefaults {
    /**
     * Only the child's instance is read, not its configuration. ColorSizePiker shows the color and
     * size selection sheet, and ProductSort shows the sort sheet.
     */
    val sheetContent: @Composable (Child.Created<TcGuardConfig.Sheet, SearchProductsResultChild.Sheet>) -> Unit =
        { child ->
            when (val c = child.instance) {
                is SearchProductsResultChild.Sheet.ColorSizePiker ->
                    ColorAndSizeSelectionSheetContent(component = c.component)

                is SearchProductsResultChild.Sheet.ProductSort ->
                    ProductSortSheetContent(component = c.component)
            }
        }

    /**
     * Each of the six Modal cases forwards its own component to one content composable.
     * BrandFilter and RefineSearch arrive through the modal slot, yet they reuse sheet-named
     * content composables.
     */
    val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, SearchProductsResultChild.Modal>) -> Unit =
        { child ->
            when (val c = child.instance) {
                is SearchProductsResultChild.Modal.Error ->
                    ErrorContent(component = c.component)

                is SearchProductsResultChild.Modal.BrandFilter ->
                    GvBrandSelectionSheetContent(component = c.component)

                is SearchProductsResultChild.Modal.CategoryFilter ->
                    CategoryFilterContent(component = c.component)

                is SearchProductsResultChild.Modal.RefineSearch ->
                    SearchFilterSheetContent(component = c.component)

                is SearchProductsResultChild.Modal.AddCart ->
                    AddCartModal(component = c.component)

                is SearchProductsResultChild.Modal.RequireLogin ->
                    RequireLoginModal(component = c.component)
            }
        }

    /**
     * Draws nothing, for a slot that needs content but should show none.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Meant to be passed as a lazy list item. The box fills the width, is inset by space6 on both
     * sides and aligns its child to the top centre.
     */
    val noDataItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space6),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The title and body are literal strings, not resources, so changing the wording means
            // editing them here.
            CommonNoDataContent(
                title = "商品が見つかりませんでした",
                body = "絞り込み条件を変更して再度お試しください。",
            )
        }
    }

    /**
     * A vertical gap of the theme's space6 height, emitted as its own list item.
     */
    val spacer6Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    }

    /**
     * Same as the item above, but with the smaller space5 height.
     */
    val spacer5Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))
    }
}
