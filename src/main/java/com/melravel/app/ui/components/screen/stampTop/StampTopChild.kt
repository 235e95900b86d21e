/*
 * Declares what this screen's navigation can show as children: sheet children, of which the filter
 * sheet is the only case.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

interface StampTopChild : TcChild {

    sealed interface Sheet : StampTopChild, TcSheetChild {

        data class Filter(
            override val component: StampFilterSheetComponent.Base,
        ) : Sheet
    }
}
