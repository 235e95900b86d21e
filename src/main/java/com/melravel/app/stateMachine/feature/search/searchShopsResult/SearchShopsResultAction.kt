/*
 * Closed set of actions for the search-shops-result state machine: Retry carries nothing, while
 * Show and ToggleFavoriteState each carry a code string.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsResult

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface SearchShopsResultAction : TcAction
{
  data object Retry : SearchShopsResultAction
  
  data class Show(internal val code: String) : SearchShopsResultAction
  
  data class ToggleFavoriteState(internal val code: String) : SearchShopsResultAction
}
