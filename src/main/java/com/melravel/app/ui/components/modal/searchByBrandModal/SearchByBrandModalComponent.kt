/*
 * Declares the brand-search modal contract: a list of selectable brands plus callbacks for
 * selection and closing.
 */
package com.melravel.app.ui.components.modal.searchByBrandModal

import com.melravel.libs.ui.navigation.base.TcComponent

interface SearchByBrandModalComponent : TcComponent {
    val brandItems: List<BeautyBrandSelectionItem>

    fun onBrandSelected(brandCode: String)

    fun onCloseClicked()
}
