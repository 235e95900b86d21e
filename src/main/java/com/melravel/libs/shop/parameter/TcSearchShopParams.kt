/*
 * Bundles a nullable location, a nullable userLocation and a favorite flag into a TcParameter. Two
 * secondary constructors build the location from raw coordinates instead of a TcLocation, always
 * leave userLocation null and pass the flag through. Equality and copy use only these three
 * properties.
 */
package com.melravel.libs.shop.parameter

import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.uiObject.TcLocation

data class TcSearchShopParams(
    val location: TcLocation? = null,
    val userLocation: TcLocation? = null,
    val isCheckFavorite: Boolean = false
) : TcParameter {

    /**
     * Wraps latitude and longitude in a TcLocation, e.g. (35.0, 139.0) gives TcLocation(latitude =
     * 35.0, longitude = 139.0).
     */
    constructor(latitude: Double, longitude: Double, isCheckFavorite: Boolean = false) : this(
        location = TcLocation(latitude = latitude, longitude = longitude),
        userLocation = null,
        isCheckFavorite = isCheckFavorite
    )

    /**
     * TcLocation.create converts the list into the location; the result is stored as given.
     */
    constructor(location: List<Double>, isCheckFavorite: Boolean = false) : this(
        location = TcLocation.create(location),
        userLocation = null,
        isCheckFavorite = isCheckFavorite
    )
}
