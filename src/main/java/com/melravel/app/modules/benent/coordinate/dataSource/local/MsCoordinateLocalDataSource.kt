/*
 * Defines a suspend-based store of favorite coordinate codes, held as string sets, with
 * single-code lookup, bulk register, unregister and update operations, and a Flow for watching the
 * set.
 */
package com.melravel.app.modules.benent.coordinate.dataSource.local

import com.melravel.libs.core.dataSource.base.TcDataSource
import kotlinx.coroutines.flow.Flow

interface MsCoordinateLocalDataSource : TcDataSource {
    suspend fun getFavoriteCoordinateCodes(): Set<String>

    suspend fun isFavoriteCoordinate(
        coordinateCode: String
    ): Boolean

    suspend fun registerFavoriteCoordinates(
        coordinateCodes: Set<String>
    )

    suspend fun unregisterFavoriteCoordinates(
        coordinateCodes: Set<String>
    )

    suspend fun updateFavoriteCoordinates(
        coordinateCodes: Set<String>
    )

    fun subscribeFavoriteCoordinateCodes(): Flow<Set<String>>
}
