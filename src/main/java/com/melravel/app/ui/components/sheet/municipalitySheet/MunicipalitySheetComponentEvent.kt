/*
 * Events the sheet sends outward: either a chosen address with its id and name, or a system
 * request to close the sheet or sign out.
 */
package com.melravel.app.ui.components.sheet.municipalitySheet

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface MunicipalitySheetComponentEvent : TcComponentEvent {

    data class SelectedAddress(internal val id: String, internal val name: String) : MunicipalitySheetComponentEvent

    sealed interface System : MunicipalitySheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }
}
