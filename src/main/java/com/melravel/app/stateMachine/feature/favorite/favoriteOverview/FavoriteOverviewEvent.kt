/*
 * Marker interface for overview events. This file declares no concrete subtypes.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteOverview

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface FavoriteOverviewEvent : TcEvent
