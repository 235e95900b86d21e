/*
 * Lists the inputs the municipality sheet accepts: picking a municipality by its string, or
 * retrying.
 */
package com.melravel.app.stateMachine.feature.weather.municipalitySheet

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MunicipalitySheetAction: TcAction {
    data class SelectMunicipality(val municipality: String): MunicipalitySheetAction
    data object Retry : MunicipalitySheetAction
}
