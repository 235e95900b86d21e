/*
 * Defines the sealed set of child types that the search-products screen can host, grouped into
 * page, sheet and modal families through the navigation library's marker interfaces. Each concrete
 * child is a data class that wraps exactly one component. Callers can match on these types to
 * choose how each child is shown.
 */
package com.melravel.app.ui.components.screen.searchProducts

import com.melravel.app.ui.components.modal.brandFilter.GvBrandSelectionSheetComponent
import com.melravel.app.ui.components.modal.categoryFilter.CategoryFilterComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.page.TcPageChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

sealed interface SearchProductsChild : TcChild {
    interface Page : SearchProductsChild, TcPageChild

    /**
     * Only ColorSizePiker is declared as a sheet here; DefaultSheetSubComponent builds it from the
     * matching config.
     */
    interface Sheet : SearchProductsChild, TcSheetChild {

        data class ColorSizePiker(
            override val component: ColorAndSizeSelectionSheetComponent,
        ) : Sheet
    }

    interface Modal : SearchProductsChild, TcModalChild {

        /**
         * BrandFilter and RefineSearch wrap components whose type names say sheet, but they belong
         * to the Modal family and are hosted as modals.
         */
        data class BrandFilter(
            override val component: GvBrandSelectionSheetComponent.Base,
        ) : Modal

        data class RefineSearch(
            override val component: SearchFilterSheetComponent.Base,
        ) : Modal

        data class CategoryFilter(
            override val component: CategoryFilterComponent.Base,
        ) : Modal

        data class RequireLogin(
            override val component: RequireLoginModalComponent,
        ) : Modal

        /**
         * Because these are data classes, two children are equal exactly when their wrapped
         * components are equal.
         */
        data class AddCart(
            override val component: AddCartModalComponent,
        ) : Modal

        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }
}
