/*
 * Actions the brand filter accepts: selecting a product type by its id, or retrying.
 */
package com.melravel.app.stateMachine.feature.search.brandFilter

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface BrandFilterAction : TcAction {
    data class SelectType(val typeId: String) : BrandFilterAction
    data object Retry : BrandFilterAction
}
