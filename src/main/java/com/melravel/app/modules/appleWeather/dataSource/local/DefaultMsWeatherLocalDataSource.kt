/*
 * Keeps the user's chosen area in a DataStore of PreferenceData and converts the stored
 * SelectedAreaDTO into the app's SelectedAreaDto. Reads take either a single snapshot or a live
 * flow. Both read paths substitute a default SelectedAreaDTO when nothing is stored. Writes
 * replace all four area fields together.
 */
package com.melravel.app.modules.appleWeather.dataSource.local

import androidx.datastore.core.DataStore
import com.melravel.app.modules.appleWeather.dto.SelectedAreaDto
import com.melravel.local.PreferenceData
import com.melravel.local.SelectedAreaDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class DefaultMsWeatherLocalDataSource : MsWeatherLocalDataSource, KoinComponent {

    private val preferenceDataStore: DataStore<PreferenceData> by inject()

    override suspend fun getSelectedArea(): SelectedAreaDto {
        // Reads only the first emission; if the flow ends without emitting or selected_area is
        // unset, the default SelectedAreaDTO's values are returned instead of null.
        val selectedArea = preferenceDataStore.data.firstOrNull()?.selected_area
            ?: SelectedAreaDTO()
        return SelectedAreaDto(
            selectedArea.area,
            selectedArea.prefecture,
            selectedArea.municipality_id,
            selectedArea.municipality_name
        )
    }

    override suspend fun saveSelectedArea(
        area: String,
        prefecture: String,
        municipalityId: String,
        municipalityName: String
    ) {
        // The transform copies the current PreferenceData, so only selected_area changes and the
        // other preference fields are kept.
        preferenceDataStore.updateData {
            it.copy(
                selected_area = SelectedAreaDTO(
                    area = area,
                    prefecture = prefecture,
                    municipality_id = municipalityId,
                    municipality_name = municipalityName
                )
            )
        }
    }

    override fun selectedAreaFlow(): Flow<SelectedAreaDto> {
        // Maps every DataStore emission with the same default fallback as getSelectedArea, so
        // collectors never receive null.
        return preferenceDataStore.data.map { prefs ->
            val selectedArea = prefs.selected_area ?: SelectedAreaDTO()
            SelectedAreaDto(
                selectedArea.area,
                selectedArea.prefecture,
                selectedArea.municipality_id,
                selectedArea.municipality_name
            )
        }
    }
}
