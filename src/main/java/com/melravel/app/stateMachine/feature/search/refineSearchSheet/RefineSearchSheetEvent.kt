/*
 * Events the refine-search sheet emits: closing, signing out, or an error carrying an
 * AppException.
 */
package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface RefineSearchSheetEvent : TcEvent {

    sealed interface System : RefineSearchSheetEvent {
        data object Close : System

        data object SignOut : System
    }

    /**
     * The exception is internal, so only code in this module can read it.
     */
    data class Error(internal val exception: AppException) : RefineSearchSheetEvent
}
