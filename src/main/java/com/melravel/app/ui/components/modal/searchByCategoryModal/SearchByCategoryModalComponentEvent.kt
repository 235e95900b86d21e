/*
 * Sealed event types grouped under System: a chosen category code or a close request, so
 * when-matches over them can be exhaustive.
 */
package com.melravel.app.ui.components.modal.searchByCategoryModal

sealed interface SearchByCategoryModalComponentEvent {
    sealed interface System : SearchByCategoryModalComponentEvent {
        data class CategorySelected(val categoryCode: String) : System
        data object Close : System
    }
}
