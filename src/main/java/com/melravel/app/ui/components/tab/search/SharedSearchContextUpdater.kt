/*
 * Forwards to updateSharedSearchContext, which overwrites both shared values at once with no
 * derivation. A null filter clears the shared filter condition, while refineFilters always
 * replaces the stored filters.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters

internal class SharedSearchContextUpdater(
    private val component: DefaultSearchTabComponent,
) : (ProductSearchCondition.Filter?, RefineSearchFilters) -> Unit {
    override fun invoke(filter: ProductSearchCondition.Filter?, refineFilters: RefineSearchFilters) {
        component.updateSharedSearchContext(filter, refineFilters)
    }
}
