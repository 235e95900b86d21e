/*
 * Forwards each repository call unchanged to MsWeatherLocalDataSource, adding no mapping, caching
 * or validation.
 */
package com.melravel.app.modules.appleWeather.repository

import com.melravel.app.modules.appleWeather.dataSource.local.MsWeatherLocalDataSource
import com.melravel.app.modules.appleWeather.dto.SelectedAreaDto
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance per injection, so any state lives in the data source.
 */
@Factory
class DefaultMsWeatherLocalRepository(
    private val localDataSource: MsWeatherLocalDataSource,
) : MsWeatherLocalRepository {

    override suspend fun getSelectedArea(): SelectedAreaDto {
        return localDataSource.getSelectedArea()
    }

    override suspend fun saveSelectedArea(
        area: String,
        prefecture: String,
        municipalityId: String,
        municipalityName: String
    ) {
        // All four parameters are Strings, so swapped arguments would still compile.
        localDataSource.saveSelectedArea(area, prefecture, municipalityId, municipalityName)
    }

    /**
     * Returns the data source's flow directly, so collectors see its emissions as they are.
     */
    override fun selectedAreaFlow(): Flow<SelectedAreaDto> {
        return localDataSource.selectedAreaFlow()
    }
}
