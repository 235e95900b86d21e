/*
 * Builds the choosable months once, at construction, from MsDate.thisMonth.getLast36Months(), and
 * forwards each selection, null included, to the owner as a Select event through onEmit.
 */
package com.melravel.app.ui.components.modal.dateFilter

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.melravel.gacha.uiObject.MsDate

class DefaultDateFilterComponent(
    context: ComponentContext,
    override val selectedYearMonth: MsDate?,
    private val onEmit: (DateFilterComponentEvent) -> Unit,
) : DateFilterComponent,
    ComponentContext by context {
    /***************************************************************************
     * handling State
     **************************************************************************/
    /**
     *
     * 조회 가능한 날짜 YearMonth List
     */
    override val yearMonthDateList: List<MsDate> = MsDate.thisMonth.getLast36Months()

    /**
     * selectedYearMonth is not updated here; it keeps the value given to the constructor.
     */
    override fun onSelected(selectedYearMonth: MsDate?) {
        onEmit(DateFilterComponentEvent.System.Select(selectedYearMonth))
    }
}
