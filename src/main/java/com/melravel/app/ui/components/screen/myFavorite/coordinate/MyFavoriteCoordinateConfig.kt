/*
 * Serializable sealed root type for the configurations this screen's guard component uses.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.libs.ui.navigation.guard.TcGuardConfig

import kotlinx.serialization.Serializable

@Serializable
sealed interface MyFavoriteCoordinateConfig : TcGuardConfig
