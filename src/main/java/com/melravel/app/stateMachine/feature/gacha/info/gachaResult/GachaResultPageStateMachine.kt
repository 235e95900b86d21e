package com.melravel.app.stateMachine.feature.gacha.info.gachaResult

import com.melravel.libs.gacha.info.uiObject.TcGachaResultInfo
import kotlinx.datetime.number

// A missing or non-numeric year or month leaves the list unfiltered.
private fun List<TcGachaResultInfo.Base>.filterByApplicantYearMonth(
	filterYear: String?,
	filterMonth: String?
): List<TcGachaResultInfo.Base> {
	val year = filterYear?.toIntOrNull() ?: return this
	val month = filterMonth?.toIntOrNull() ?: return this
	
	// Year and month must both match. Month numbers run 1 to 12, so a filterMonth outside that
	// range matches nothing.
	return this.filter {
		it.applicantDate.year == year &&
				it.applicantDate.month.number == month
	}
}
