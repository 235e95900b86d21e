/*
 * Keeps two composable lambdas in one object so each is built once and the same instance is
 * reused. sheetContent picks what a created sheet child shows by the type of its instance.
 * backgroundContent draws the backdrop. Neither one holds any state.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.sheet.coordinateBrandSheet.CoordinateBrandSheetContent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.CoordinateFilterSheetContent
import com.melravel.app.ui.components.sheet.staffBrandSheet.StaffBrandSheetContent
import com.melravel.app.ui.components.sheet.staffHeightSheet.HeightSheetContent
import com.melravel.app.ui.components.sheet.staffSortSheet.SortSheetContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletons {
    /**
     * Each of the five Sheet variants goes to its own content composable and passes on the
     * component it wraps. A new Sheet variant needs its own branch here.
     */
    val sheetContent: @Composable (child: Child.Created<TcGuardConfig.Sheet, CoordinateAndStaffOverviewChild.Sheet>) -> Unit = { child ->
        when (val instance = child.instance) {
            is CoordinateAndStaffOverviewChild.Sheet.CoordinateBrand -> CoordinateBrandSheetContent(component = instance.component)
            is CoordinateAndStaffOverviewChild.Sheet.CoordinateFilter -> CoordinateFilterSheetContent(component = instance.component)

            is CoordinateAndStaffOverviewChild.Sheet.StaffBrand -> StaffBrandSheetContent(component = instance.component)
            is CoordinateAndStaffOverviewChild.Sheet.StaffHeight -> HeightSheetContent(component = instance.component)
            is CoordinateAndStaffOverviewChild.Sheet.StaffSort -> SortSheetContent(component = instance.component)
        }
    }

    /**
     * Fills all the space it is given with theme white at 10% alpha, so what lies beneath stays
     * mostly visible.
     */
    val backgroundContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MsAppTheme.colors.primitive.white.copy(alpha = 0.1f))
        )
    }
}
