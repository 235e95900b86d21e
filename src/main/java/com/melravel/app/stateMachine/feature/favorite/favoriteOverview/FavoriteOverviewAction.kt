/*
 * Marker interface for overview actions. No subtypes are declared here.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteOverview

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface FavoriteOverviewAction : TcAction
