/*
 * Forwards to updateSharedSearchCondition: a Keyword condition keeps the shared refine filters,
 * while a Filter condition replaces both shared values.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition

internal class SharedSearchConditionUpdater(
    private val component: DefaultSearchTabComponent,
) : (ProductSearchCondition) -> Unit {
    override fun invoke(condition: ProductSearchCondition) = component.updateSharedSearchCondition(condition)
}
