/*
 * Serializable sealed config type with no members, used to type the guide's TcGuardComponent.
 */
package com.melravel.app.ui.components.screen.guide

import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
public sealed interface GuideConfig : TcGuardConfig {
    
}
