/*
 * Defines every event the area-setting modal can emit: a request to show weather for a full
 * selection, a request to open one of three selection sheets, or a system action such as close or
 * confirm.
 */
package com.melravel.app.ui.components.modal.areaSetting

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface AreaSettingComponentEvent : TcComponentEvent {
    data class DisplayWeather(
        val area: String,
        val prefecture: String,
        val municipalityId: String,
        val municipalityName: String,
    ) : AreaSettingComponentEvent

    sealed interface OpenSheet : AreaSettingComponentEvent {
        data object Area : OpenSheet
        /**
         * Carries the area already chosen along with the request to open the prefecture sheet.
         */
        data class Prefectures(val selectedArea: String) : OpenSheet
        data class Municipality(val selectedPrefecture: String) : OpenSheet
    }

    sealed interface System : AreaSettingComponentEvent {
        data object CurrentLocation : System
        data object Close : System
        data object OK : System
    }
}
