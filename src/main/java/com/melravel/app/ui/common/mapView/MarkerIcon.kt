/*
 * Says where a marker image comes from: a url, or a drawable resource paired with a name, with
 * Default also built through createDefault.
 */
package com.melravel.app.ui.common.mapView

import org.jetbrains.compose.resources.DrawableResource

sealed class MarkerIcon {
    data class Url(val url: String) : MarkerIcon()

    data class Resource(val drawable: DrawableResource, val name: String) : MarkerIcon()

    data class Default(val drawable: DrawableResource, val name: String) : MarkerIcon()

    companion object {
        fun createDefault(drawable: DrawableResource, name: String) = Default(drawable, name)
    }
}
