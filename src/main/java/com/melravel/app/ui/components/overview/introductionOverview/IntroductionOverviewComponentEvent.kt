/*
 * Declares the events the introduction overview component handles; Next is the only system event.
 */
package com.melravel.app.ui.components.overview.introductionOverview

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface IntroductionOverviewComponentEvent : TcComponentEvent {
    sealed interface System : IntroductionOverviewComponentEvent {
        data object Next : System
    }
}
