/*
 * Lists the events the stamp top screen reports outward. System events cover going back or missing
 * data, and Feature events ask for another screen, carrying the data it needs.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetBrandShops
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary

sealed interface StampTopComponentEvent {

    sealed interface System : StampTopComponentEvent {

        data object Back : System

        data object NoStampCampaign : System

        data object NoTargetShops : System
    }

    sealed interface Feature : StampTopComponentEvent {

        /**
         * Carries a title together with the brand shops to list.
         */
        data class TargetShops(
            internal val title: String,
            internal val brandShops: List<MsStampSheetBrandShops>,
        ) : Feature

        data object Notifications : Feature

        data object Cart : Feature

        data class Detail(internal val stamp: MsStampSheetSummary) : Feature
    }
}
