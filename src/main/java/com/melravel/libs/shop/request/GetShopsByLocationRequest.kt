/*
 * Describes a GET request for shops near a point, which is written into the query parameters as
 * location, distance and count.
 */
package com.melravel.libs.shop.request

import com.melravel.libs.core.dto.TcLocationDto
import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.Serializable

@Serializable
data class GetShopsByLocationRequest(
    internal val location: List<Double>,
    internal val distance: Double? = 10.0,
    internal val count: Int? = null,
) : TcRequest.Get {
    /**
     * Orders the pair as latitude then longitude, and leaves distance at its 10.0 default and
     * count at null.
     */
    constructor(location: TcLocationDto) : this(
        location = listOf(
            location.latitude,
            location.longitude,
        )
    )

    override fun appendTo(builder: ParametersBuilder) {
        // A point of 35.6 and 139.7 is joined into the single value "35.6,139.7".
        builder.safeAppend(name = "location", value = location.joinToString(","))
        builder.safeAppend(name = "distance", value = distance)
        builder.safeAppend(name = "count", value = count)
    }
}
