/*
 * Defines every child the search results screen can open, split into modal variants and sheet
 * variants. Each variant holds only the component that drives it, exposed through the overridden
 * component property from TcModalChild or TcSheetChild. Callers tell the kinds apart by matching
 * on the sealed Modal and Sheet parents.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.ui.components.modal.brandFilter.GvBrandSelectionSheetComponent
import com.melravel.app.ui.components.modal.categoryFilter.CategoryFilterComponent
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModalComponent
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModalComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.productSortSheet.ProductSortSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

/**
 * Sealed, so a when over a child can cover every modal and sheet variant without an else branch.
 */
sealed interface SearchProductsResultChild : TcChild {
    /**
     * Every modal variant must also be a TcModalChild, so it supplies its wrapped component by
     * overriding component.
     */
    sealed interface Modal : SearchProductsResultChild, TcModalChild {
        data class Error(
            override val component: ErrorComponent
        ) : Modal
        data class RequireLogin(
            override val component: RequireLoginModalComponent
        ) : Modal
        data class AddCart(
            override val component: AddCartModalComponent
        ) : Modal
        /**
         * This modal variant and the next two hold the Base type of their component, not a
         * narrower interface.
         */
        data class BrandFilter(
            override val component: GvBrandSelectionSheetComponent.Base
        ) : Modal
        data class CategoryFilter(
            override val component: CategoryFilterComponent.Base
        ) : Modal
        data class RefineSearch(
            override val component: SearchFilterSheetComponent.Base
        ) : Modal
    }

    /**
     * Sheet variants are TcSheetChild rather than TcModalChild, so they match separately from the
     * modal variants.
     */
    sealed interface Sheet : SearchProductsResultChild, TcSheetChild {
        /**
         * Holds the colour and size component type itself, while ProductSort holds a Base type.
         */
        data class ColorSizePiker(
            override val component: ColorAndSizeSelectionSheetComponent
        ) : Sheet
        data class ProductSort(
            override val component: ProductSortSheetComponent.Base
        ) : Sheet
    }
}
