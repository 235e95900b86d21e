/*
 * Lists the actions the category filter state machine accepts: apply a selection, clear it, or
 * retry.
 */
package com.melravel.app.stateMachine.feature.categoryFilter

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * CategoryFilter Action
 */
sealed interface CategoryFilterAction : TcAction {

    /**
     * Each of the three ids may be null.
     */
    data class Apply(
        internal val typeId: String?,
        internal val categoryId: String?,
        internal val subCategoryId: String?,
    ) : CategoryFilterAction

    data object Clear : CategoryFilterAction

    data object Retry : CategoryFilterAction
}
