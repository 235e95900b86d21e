/*
 * Lists the events a search filter sheet component can emit: System ones for closing and signing
 * out, and Action ones carrying the chosen RefineSearchFilters.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface SearchFilterSheetComponentEvent : TcComponentEvent {
    sealed interface System : SearchFilterSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }

    sealed interface Action : SearchFilterSheetComponentEvent {
        /**
         * Both actions carry the same fields, and clearProductGroupContext defaults to false, so a
         * sender opts in to clearing only by passing true.
         */
        data class UpdateSelection(
            val filters: RefineSearchFilters,
            val clearProductGroupContext: Boolean = false
        ) : Action
        data class ExecuteSearchFilter(
            val filters: RefineSearchFilters,
            val clearProductGroupContext: Boolean = false
        ) : Action
    }

}
