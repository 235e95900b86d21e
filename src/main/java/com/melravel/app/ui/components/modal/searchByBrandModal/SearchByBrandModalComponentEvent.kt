/*
 * Events the brand-search modal emits: either a selected brand's code or a request to close.
 */
package com.melravel.app.ui.components.modal.searchByBrandModal

sealed interface SearchByBrandModalComponentEvent {
    sealed interface System : SearchByBrandModalComponentEvent {
        data class BrandSelected(val brandCode: String) : System

        data object Close : System
    }
}
