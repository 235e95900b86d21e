/*
 * Holds a latitude/longitude pair built from a DTO or a nullable list, and toList returns it in
 * that order.
 */
package com.melravel.libs.core.uiObject

import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.uiObject.base.TcUIObject

data class TcLocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
) : TcUIObject {

    constructor(dto: TcLocationDto) : this(
        latitude = dto.latitude,
        longitude = dto.longitude
    )

    fun toList(): List<Double> = listOf(latitude, longitude)

    companion object {
        // Nulls are dropped first, so [1.0, null, 2.0] gives (1.0, 2.0). A null list or any other
        // count falls back to 0.0, 0.0.
        fun create(values: List<Double?>?): TcLocation {
            val list = values?.filterNotNull()
            return if (list?.size == 2) {
                TcLocation(
                    latitude = list[0],
                    longitude = list[1]
                )
            } else {
                TcLocation()
            }
        }
    }
}
