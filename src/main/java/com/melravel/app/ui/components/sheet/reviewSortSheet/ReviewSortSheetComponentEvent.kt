/*
 * Events the sort sheet emits: Action carries the user's chosen sort type, and System covers
 * closing the sheet and signing out.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ReviewSortSheetComponentEvent : TcComponentEvent {
    sealed interface Action : ReviewSortSheetComponentEvent {
        /**
         * Carries the sort type to apply.
         */
        data class ApplySort(val sortType: ReviCoConstants.SortType) : Action
    }

    sealed interface System : ReviewSortSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }
}
