/*
 * Lists the children the coordinate-and-staff overview can host. Pages and sheets are separate
 * sealed branches, and each data class wraps the Base component that drives that child. Sheet
 * content is rendered by matching on these sheet types.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

import com.melravel.app.ui.components.page.findCoordinatePage.FindCoordinatePageComponent
import com.melravel.app.ui.components.page.findStaff.FindStaffPageComponent
import com.melravel.app.ui.components.sheet.coordinateBrandSheet.CoordinateBrandSheetComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.CoordinateFilterSheetComponent
import com.melravel.app.ui.components.sheet.staffBrandSheet.StaffBrandSheetComponent
import com.melravel.app.ui.components.sheet.staffHeightSheet.HeightSheetComponent
import com.melravel.app.ui.components.sheet.staffSortSheet.SortSheetComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.page.TcPageChild
import com.melravel.libs.ui.navigation.sheet.TcSheetChild

internal sealed interface CoordinateAndStaffOverviewChild : TcChild {
    /**
     * There are two pages, one for finding coordinates and one for finding staff.
     */
    sealed interface Page : CoordinateAndStaffOverviewChild, TcPageChild {
        data class FindCoordinate(override val component: FindCoordinatePageComponent.Base) : Page
        data class FindStaff(override val component: FindStaffPageComponent.Base) : Page
    }

    /**
     * There are five sheets, two for coordinates and three for staff, and the sheet-content lambda
     * matches on exactly these.
     */
    sealed interface Sheet : CoordinateAndStaffOverviewChild, TcSheetChild {
        data class CoordinateFilter(override val component: CoordinateFilterSheetComponent.Base) : Sheet
        data class CoordinateBrand(override val component: CoordinateBrandSheetComponent.Base) : Sheet
        data class StaffHeight(override val component: HeightSheetComponent.Base) : Sheet
        data class StaffSort(override val component: SortSheetComponent.Base) : Sheet
        data class StaffBrand(override val component: StaffBrandSheetComponent.Base) : Sheet
    }
}
