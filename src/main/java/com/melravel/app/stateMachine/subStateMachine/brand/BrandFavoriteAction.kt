/*
 * Actions for brand favorites; Retry is the only one declared.
 */
package com.melravel.app.stateMachine.subStateMachine.brand

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface BrandFavoriteAction : TcAction {
    data object Retry : BrandFavoriteAction
}
