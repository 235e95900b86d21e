/*
 * Declares the contract of the area-setting modal: four read-only string flows expose the current
 * area, prefecture and municipality choice, and the callback methods take button taps and choices
 * made in the selection sheets.
 */
package com.melravel.app.ui.components.modal.areaSetting

import com.melravel.libs.ui.navigation.base.TcComponent

import kotlinx.coroutines.flow.StateFlow

interface AreaSettingComponent : TcComponent {
    val selectedArea: StateFlow<String>
    val selectedPrefecture: StateFlow<String>
    val selectedMunicipalityName: StateFlow<String>
    val selectedMunicipalityId: StateFlow<String>

    fun onCurrentLocationClicked()
    fun onAreaSheetClicked()
    fun onPrefectureSheetClicked()
    fun onMunicipalitySheetClicked()
    fun onDisplayClicked()
    fun onCloseClicked()
    fun onAreaSelected(area: String)
    fun onPrefectureSelected(prefecture: String)
    /**
     * Takes the id and the display name together, which match the two separate municipality flows
     * above.
     */
    fun onMunicipalitySelected(municipalityId: String, municipalityName: String)
}
