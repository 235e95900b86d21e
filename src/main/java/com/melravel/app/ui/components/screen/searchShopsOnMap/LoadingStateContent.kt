/*
 * Shows the full-screen loading indicator while the map search state is Loading; every other state
 * draws nothing.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

@Composable
fun LoadingStateContent(state: TcState) {
    when(state) {
        is SearchShopsOnMapState.Loading -> MsScreenLoading()
        else -> {}
    }
}
