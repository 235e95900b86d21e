/*
 * Each status carries a string code; toEnum returns the entry with an equal code, falling back to
 * NONE for unknown codes.
 */
package com.melravel.app.modules.fcl.item.domain.entity

enum class ArrivalStatus(
	val value: String?
) {
	ALL("1"),
	RESERVATION("2"),
	COMING_SOON("3"),
	NEW("4"),
	RESALE("5"),
	NONE(null)
	;

	companion object {
		internal fun toEnum(value: String?): ArrivalStatus = ArrivalStatus.entries.find {
			it.value == value
		} ?: NONE
	}
}
