/*
 * Serializable enum; each entry's value string matches its own name.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

@Serializable
enum class GvArrivalMailKbn(val value: String) {
	ARRIVAL("ARRIVAL"),
	RELEASE("RELEASE"),
	RESALE("RESALE")
}
