/*
 * Acts as a click callback. It force-clears focus from whatever holds it, then reports the brand
 * search click to the component.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.ui.focus.FocusManager

class SearchByBrandClickHandler(
    private val focusManager: FocusManager,
    private val component: SearchProductsTopComponent.Base
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(true)
        component.onSearchByBrandClicked()
    }
}
