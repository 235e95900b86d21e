/*
 * Forwards filters to updateSharedRefineFilters. The Boolean named closeRefine here is passed as
 * clearProductGroupContext, so true clears the product group context.
 */
package com.melravel.app.ui.components.tab.search

import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters

internal class SharedRefineFiltersUpdater(
    private val component: DefaultSearchTabComponent,
) : (RefineSearchFilters, Boolean) -> Unit {
    override fun invoke(filters: RefineSearchFilters, closeRefine: Boolean) {
        component.updateSharedRefineFilters(filters, closeRefine)
    }
}
