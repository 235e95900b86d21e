/*
 * Marker action type for the product favorite state machine; it declares no members.
 */
package com.melravel.app.stateMachine.feature.search.subStateMachine.favorite

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface GvProductFavoriteAction : TcAction
