/*
 * Contract for the stored area: a one-shot read, a write that sets all four fields at once, and a
 * flow of the current selection.
 */
package com.melravel.app.modules.appleWeather.dataSource.local

import com.melravel.app.modules.appleWeather.dto.SelectedAreaDto
import com.melravel.libs.core.dataSource.base.TcDataSource
import kotlinx.coroutines.flow.Flow

interface MsWeatherLocalDataSource : TcDataSource {
    suspend fun getSelectedArea(): SelectedAreaDto
    suspend fun saveSelectedArea(area: String, prefecture: String, municipalityId: String, municipalityName: String)
    fun selectedAreaFlow(): Flow<SelectedAreaDto>
}
