/*
 * Lists the outcomes the sheet reports to its parent: a close request, two modal requests, and a
 * favorite change with both ids and both favorite flags.
 */
package com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ColorAndSizeSelectionSheetEvent : TcComponentEvent {
    /**
     * Nesting under System and Modal lets a parent match a whole group with a single `is` check.
     */
    sealed interface System : ColorAndSizeSelectionSheetEvent {
        data object Close : System
    }

    sealed interface Modal : ColorAndSizeSelectionSheetEvent {
        data class ShowAddCartModal(val productId: String, val variationId: String) : Modal
        data object ShowRequireLoginModal : Modal
    }

    data class FavoriteChanged(
        val productId: String,
        val variationId: String,
        val isFavorite: Boolean,
        val isProductFavorite: Boolean
    ) : ColorAndSizeSelectionSheetEvent
}
