/*
 * Lays out, inside a column, a three-column grid of at most six image-only coordinate cards,
 * followed by a centered see-more button. Card taps, favorite taps and the button all forward to
 * the detail component. The button passes the staff code so the component can show that staff
 * member's coordinates.
 */
package com.melravel.app.ui.components.screen.coordinateDetail.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.ui.common.button.text.MsSeeMoreButton
import com.melravel.app.ui.common.card.coordinate.MsCoordinateCardImageOnly
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.utils.layout.responsive.sdp

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ColumnScope.OtherCoordinateSection(
    component: CoordinateDetailComponent.Base,
    sectionData: List<MsCoordinate.ExView>,
    staffCode: String,
    screenUniqueKey: String,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // take(6) with 3 columns caps the grid at two rows: 8 items show only the first 6, and 4 items
    // give a row of 3 and a row of 1.
    TcGridColumn(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        items = sectionData.take(6),
        columns = 3,
        content = { _, item ->
            MsCoordinateCardImageOnly(
                coordinate = item,
                uniqueCoordinateTransitionKey = "${screenUniqueKey}_coordinate_${item.coordinateCode}",
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                width = 114.sdp,
                height = 152.sdp,
                onFavoriteClicked = { component.onOtherCoordinateFavoriteClicked(it) },
                onCoordinateClicked = component::onStaffOtherCoordinateClicked
            )
        }
    )

    // Both spacers stack, so the gap above the button is space6 plus space8.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space8))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Sends the staff code passed into this section rather than anything taken from the grid
        // items.
        MsSeeMoreButton(
            onClick = { component.onShowStaffCoordinatesClicked(staffCode) }
        )
    }
}
