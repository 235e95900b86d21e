/*
 * Renders the styling block of the home screen: a section title, a two-column grid of tappable
 * images and a "more" button below it. The block emits nothing at all when the list is empty.
 * Tapping an image passes that item's image URL and link URL to onStylingClick. The button
 * forwards straight to onMoreClick.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.melravel.app.modules.melravel.home.uiObject.MsStylingItemInfo
import com.melravel.app.ui.common.button.base.MsSecondaryButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsStylingSection(
    stylingItems: List<MsStylingItemInfo>,
    onStylingClick: (String, String) -> Unit,
    onMoreClick: () -> Unit
) {
    // Returning before the Column means the title and the button are skipped too, not just the
    // grid.
    if (stylingItems.isEmpty()) return

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MsHomeSectionTitle(
            title = "スタイリング",
            subTitle = "STYLING",
        )

        // take(8) caps the grid at eight items, which is at most four rows of two; later items are
        // dropped silently.
        TcGridColumn(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space9,
            ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space7),
            items = stylingItems.take(8),
            columns = 2,
        ) { _, stylingItem ->
            val imageModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.8382353f)
                .clip(MsAppTheme.shapes.medium)

            // The image height follows the column width through the fixed aspect ratio, so every
            // cell in a row has the same height.
            MsImage(
                modifier = imageModifier.tcClickable {
                    // Both arguments are plain Strings, so their order must match what the
                    // callback expects: image URL first, then link URL.
                    onStylingClick(
                        stylingItem.imageUrl,
                        stylingItem.linkUrl,
                    )
                },
                url = stylingItem.imageUrl,
            )
        }

        // The button gets wider side padding than the grid and sits at the top start of this
        // full-width Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MsAppTheme.spaces.space12,
                    end = MsAppTheme.spaces.space12,
                    bottom = MsAppTheme.spaces.space10,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            MsSecondaryButton(
                label = "もっとみる",
                leadingIcon = MsIcons.Link.Green,
                onClick = onMoreClick,
            )
        }
    }
}
