package com.melravel.app.ui.components.modal.dateFilter

import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.libs.ui.navigation.base.TcComponent

interface DateFilterComponent : TcComponent {
    /**
     * Null is allowed and is passed unchanged into the Select event by onSelected.
     */
    val selectedYearMonth: MsDate?
    val yearMonthDateList: List<MsDate>

    /**
     * OnSelect 처리
     * @param selectedYearMonth [MsDate] 선택된 MsDate (년, 월)
     */
    fun onSelected(selectedYearMonth: MsDate?)
}
