/*
 * Lists the events the top panel can emit. Navigation asks to go back or to open one filter
 * screen, and Action edits the keyword or triggers a clear or a search.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.top

interface CoordinateFilterSheetTopComponentEvent {
    sealed interface Navigation: CoordinateFilterSheetTopComponentEvent {
        data object Back: Navigation

        data object ToBrandFilter: Navigation

        data object ToHeightFilter: Navigation

        data object ToBodyTypeFilter: Navigation

        data object ToSortFilter: Navigation

        data object ToStaffFilter: Navigation
    }

    sealed interface Action: CoordinateFilterSheetTopComponentEvent {
        data class UpdateKeyword(val keyword: String): Action

        data object Clear: Action

        data object Search: Action
    }

}
