/*
 * Declares local storage for the selected area, offering a stream of updates, a one-shot read and
 * a write of area, prefecture and municipality fields.
 */
package com.melravel.app.modules.appleWeather.repository

import com.melravel.app.modules.appleWeather.dto.SelectedAreaDto
import com.melravel.libs.core.repository.base.TcRepository

import kotlinx.coroutines.flow.Flow

interface MsWeatherLocalRepository : TcRepository {
    fun selectedAreaFlow(): Flow<SelectedAreaDto>

    suspend fun getSelectedArea(): SelectedAreaDto

    suspend fun saveSelectedArea(
        area: String,
        prefecture: String,
        municipalityId: String,
        municipalityName: String,
    )
}
