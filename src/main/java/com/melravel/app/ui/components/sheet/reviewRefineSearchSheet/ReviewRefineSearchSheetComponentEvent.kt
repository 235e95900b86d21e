/*
 * Events the sheet emits outward. Action carries the chosen ReviewFilterCondition to apply, and
 * System asks to close the sheet or sign out.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * Both levels are sealed, so a `when` over these events can be exhaustive.
 */
sealed interface ReviewRefineSearchSheetComponentEvent : TcComponentEvent {

    sealed interface Action : ReviewRefineSearchSheetComponentEvent {
        data class ApplyFilter(val condition: ReviewFilterCondition) : Action
    }

    sealed interface System : ReviewRefineSearchSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }
}
