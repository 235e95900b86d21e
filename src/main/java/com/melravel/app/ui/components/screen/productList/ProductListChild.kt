/*
 * Lists the children the product list screen can show over itself: an error modal holding an
 * ErrorComponent, and a refine-search sheet holding the base search filter sheet component.
 * Because the interfaces are sealed, a when over them is exhaustive.
 */
package com.melravel.app.ui.components.screen.productList

import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.SearchFilterSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

sealed interface ProductListChild : TcChild {

    sealed interface Modal : ProductListChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent,
        ) : Modal
    }

    sealed interface Sheet : ProductListChild, TcSheetChild {

        data class RefineSearch(
            override val component: SearchFilterSheetComponent.Base,
        ) : Sheet
    }
}
