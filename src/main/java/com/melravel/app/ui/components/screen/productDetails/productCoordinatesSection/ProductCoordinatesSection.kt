/*
 * Renders a product-detail section of coordinates: a fixed heading, a three-column grid of at most
 * six short coordinate cards, then a centred see-more button. An empty list draws nothing at all.
 * Shared-transition and animated-visibility scopes are read from composition locals and handed to
 * every card, so callers must provide both locals. All three click callbacks are passed through
 * unchanged.
 */
package com.melravel.app.ui.components.screen.productDetails.productCoordinatesSection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.ui.common.button.text.MsSeeMoreButton
import com.melravel.app.ui.common.card.coordinate.MsCoordinateCardShort
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun ProductCoordinatesSection(
    coordinates: List<MsCoordinate>,
    screenUniqueKey: String,
    onCoordinateDetailClicked: (String, String) -> Unit,
    onCoordinateDetailShowMoreClicked: () -> Unit,
    onCoordinateFavoriteClicked: (String) -> Unit,
) {

    // Returning here also skips the outer spacers, so an empty list leaves no blank gap in the
    // parent layout.
    if (coordinates.isEmpty()) {
        return
    }

    // Both scopes come from composition locals, so this must run under a tree that provides them.
    val me = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current

    // The top and bottom spacers sit outside the padded column and are laid out by whatever
    // container hosts this section.
    Spacer(Modifier.height(MsAppTheme.spaces.space6))

    Column(
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "この商品のコーディネート",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 27.0.ssp
            ),
        )

        Spacer(Modifier.height(MsAppTheme.spaces.space6))

        // take(6) with columns = 3 caps the grid at two rows: 8 coordinates show 6, and 4 show a
        // full row plus one card. Each card's transition key is screenUniqueKey plus
        // "_coordinate_" plus its coordinateCode, so it differs per screen and per coordinate.
        TcGridColumn(
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space5),
            items = coordinates.take(6),
            columns = 3
        ) { _: Int, coordinate: MsCoordinate ->

            MsCoordinateCardShort(
               coordinate = coordinate,
               uniqueCoordinateTransitionKey = screenUniqueKey + "_coordinate_${coordinate.coordinateCode}",
               sharedTransitionScope = me,
               animatedVisibilityScope = animatedVisibilityScope,
               onCoordinateDetailClicked = onCoordinateDetailClicked,
               onFavoriteClicked = onCoordinateFavoriteClicked
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = MsAppTheme.spaces.space8
                ),
            contentAlignment = Alignment.Center
        ) {

            // The button appears whenever the section does, even when every coordinate already
            // fits in the grid.
            MsSeeMoreButton(
                onClick = onCoordinateDetailShowMoreClicked
            )
        }
    }

    // Bottom spacing after the button's vertical padding.
    Spacer(Modifier.height(MsAppTheme.spaces.space10))
}
