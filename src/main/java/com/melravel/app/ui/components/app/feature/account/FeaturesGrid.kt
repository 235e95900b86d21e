/*
 * Lays out the given feature menus as a three-column grid with 8 dp gaps, drawing each through
 * FeatureItem with the shared badge count and click callback.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.grid.account.FeatureMenu
import com.melravel.libs.ui.component.gridView.TcGridColumn

@Composable
fun FeaturesGrid(
    modifier: Modifier = Modifier,
    menus: List<FeatureMenu>,
    couponBadgeCount: Int = 0,
    onClick: (FeatureMenu) -> Unit
) {
    // propagateMinConstraints passes the caller's minimum size from modifier on to the grid, so a
    // fixed or filling size also applies to it.
    Box(modifier = modifier, propagateMinConstraints = true) {
        // Every cell gets the same couponBadgeCount, and the item index is ignored.
        TcGridColumn(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            items = menus,
            columns = 3
        ) { _, menu ->
            FeatureItem(
                menu = menu,
                couponBadgeCount = couponBadgeCount,
                onClick = onClick
            )
        }
    }
}
