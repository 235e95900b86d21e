/*
 * Stores the user's favorite coordinate codes in the PreferenceData DataStore and offers one-shot
 * reads, a live Flow and writes. Reads turn the stored list into a set. Each write runs inside
 * updateData as a read-modify-write of favorite_coordinate, and register and unregister keep at
 * most 30 of the most recently added codes.
 */
package com.melravel.app.modules.benent.coordinate.dataSource.local

import androidx.datastore.core.DataStore
import com.melravel.local.PreferenceData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class DefaultMsCoordinateLocalDataSource :
    KoinComponent,
    MsCoordinateLocalDataSource {
    companion object {
        private const val COORDINATE_CACHE_LIMIT = 30
    }

    private val preferenceDataStore: DataStore<PreferenceData> by inject()

    override suspend fun getFavoriteCoordinateCodes(): Set<String> {
        // If the data flow ends without emitting, firstOrNull gives null, so the result is an
        // empty set.
        val favoriteCodes = preferenceDataStore.data.firstOrNull()?.favorite_coordinate ?: emptyList()
        return favoriteCodes.toSet()
    }

    override fun subscribeFavoriteCoordinateCodes(): Flow<Set<String>> =
        preferenceDataStore.data.map { preference ->
            preference.favorite_coordinate.toSet()
        }

    override suspend fun registerFavoriteCoordinates(coordinateCodes: Set<String>) {
        preferenceDataStore.updateData { preference ->
            val currentCodes = preference.favorite_coordinate
            preference.copy(
                favorite_coordinate = (
                    (currentCodes.filter { it !in coordinateCodes } + coordinateCodes).takeLast(
                        COORDINATE_CACHE_LIMIT,
                    )
                ),
            )
        }
    }

    override suspend fun unregisterFavoriteCoordinates(coordinateCodes: Set<String>) {
        preferenceDataStore.updateData { preference ->
            preference.copy(
                favorite_coordinate =
                    preference.favorite_coordinate
                        .filter { it !in coordinateCodes }
                        .takeLast(COORDINATE_CACHE_LIMIT),
            )
        }
    }

    /**
     * Replaces the whole list, in the set's iteration order, and does not apply the 30-entry cap.
     */
    override suspend fun updateFavoriteCoordinates(coordinateCodes: Set<String>) {
        preferenceDataStore.updateData { preference ->
            preference.copy(
                favorite_coordinate = coordinateCodes.toList(),
            )
        }
    }

    override suspend fun isFavoriteCoordinate(coordinateCode: String): Boolean {
        // Reads a single snapshot on each call.
        val codes = getFavoriteCoordinateCodes()
        return (codes.contains(coordinateCode))
    }
}
