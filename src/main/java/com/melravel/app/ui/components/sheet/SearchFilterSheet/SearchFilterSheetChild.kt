/*
 * Declares the closed set of children the search filter sheet can host: stack screens, each
 * wrapping one component's Base type, and modal entries. A parent can switch over them without an
 * else branch.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.SearchFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.SearchFilterSheetCategorySelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter.SearchFilterSheetColorSelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.SearchFilterSheetTopComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.stack.TcStackChild

/**
 * Being sealed, a when over these children is exhaustive, so adding a case makes every such when
 * fail to compile until it is handled.
 */
sealed interface SearchFilterSheetChild : TcChild {
    /**
     * Stack children also implement TcStackChild, so they can sit in a navigation stack: a top
     * screen plus category, brand and color selection screens.
     */
    sealed interface Stack : SearchFilterSheetChild, TcStackChild {
        data class Top(override val component: SearchFilterSheetTopComponent.Base) : Stack
        data class CategoryFilter(override val component: SearchFilterSheetCategorySelectionComponent.Base) : Stack
        data class BrandFilter(override val component: SearchFilterSheetBrandSelectionComponent.Base) : Stack
        data class ColorFilter(override val component: SearchFilterSheetColorSelectionComponent.Base) : Stack
    }

    /**
     * Modal children implement TcModalChild, and Error is the only modal shown here.
     */
    sealed interface Modal : SearchFilterSheetChild, TcModalChild {
        data class Error(override val component: ErrorComponent) : Modal
    }
}
