/*
 * Declares the brand list inputs: three object commands without data, plus a favorite toggle
 * carrying a code string.
 */
package com.melravel.app.stateMachine.feature.brandList

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface BrandListAction : TcAction {

    data object Update : BrandListAction

    data object Refresh : BrandListAction

    data object Retry : BrandListAction

    data class ToggleFavoriteState(internal val code: String) : BrandListAction
}
