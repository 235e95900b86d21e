/*
 * Declares the one-off outcomes the category filter reports: a selection applied, a selection
 * cleared, or an error.
 */
package com.melravel.app.stateMachine.feature.categoryFilter

import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * CategoryFilter Event
 */
sealed interface CategoryFilterEvent : TcEvent {

    data object Applied : CategoryFilterEvent

    data object Cleared : CategoryFilterEvent

    data object Error : CategoryFilterEvent
}
