/*
 * Defines the children the search-shops screen can show as sheets: a sealed Sheet with one data
 * class per sheet kind, each wrapping the component that DefaultSheetSubComponent builds for it.
 * Because Sheet is sealed, a when over it can cover Brand, Prefecture and ShopCategory
 * exhaustively.
 */
package com.melravel.app.ui.components.screen.searchShops

import com.melravel.app.ui.components.sheet.brandSheet.ShopBrandSheetComponent
import com.melravel.app.ui.components.sheet.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetComponent
import com.melravel.app.ui.components.sheet.shopCategoriesSheet.ShopCategoriesSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

interface SearchShopsChild : TcChild {
    sealed interface Sheet : SearchShopsChild, TcSheetChild {
        data class Brand(override val component : ShopBrandSheetComponent.Base) : Sheet
        data class Prefecture(override val component : PrefecturesMultiSelectSheetComponent.Base) : Sheet
        data class ShopCategory(override val component : ShopCategoriesSheetComponent.Base) : Sheet
    }
}
