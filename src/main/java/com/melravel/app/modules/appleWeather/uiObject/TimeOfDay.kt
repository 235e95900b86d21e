/*
 * Three day phases, each with a lowercase string value.
 */
package com.melravel.app.modules.appleWeather.uiObject

enum class TimeOfDay(val value: String) {
    DAY("day"),
    EVENING("evening"),
    NIGHT("night")
}
