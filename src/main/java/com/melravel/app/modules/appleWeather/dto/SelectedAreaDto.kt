/*
 * Carries a selected area as four text fields.
 */
package com.melravel.app.modules.appleWeather.dto

data class SelectedAreaDto(
    val area: String,
    val prefecture: String,
    val municipalityId: String,
    val municipalityName: String
) {
    /**
     * True only when every field is blank, and whitespace-only text counts as blank.
     */
    fun isEmpty(): Boolean {
        return area.isBlank() &&
            prefecture.isBlank() &&
            municipalityId.isBlank() &&
            municipalityName.isBlank()
    }
}
