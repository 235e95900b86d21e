/*
 * A serializable key names the two overview pages, each with a fixed integer value.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

import kotlinx.serialization.Serializable

@Serializable
enum class CoordinateAndStaffOverviewPageKey(internal val value: Int) {
    COORDINATE(value = 0),
    STAFF(value = 1);
}
