/*
 * Builds a brand-page styling section: MsBrandSection is given the items and a content lambda, and
 * that lambda draws the list it receives as a two-column grid of clickable images followed by a
 * single "more" button. Item clicks and the button click are passed straight out to the caller's
 * two callbacks.
 */
package com.melravel.app.ui.common.section.brand

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandContent
import com.melravel.app.ui.common.button.base.MsSecondaryButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Each grid image forwards its own item to onItemClicked. The click lambda is remembered with
 * onItemClicked and item as keys, so the same lambda is reused across recompositions until either
 * one changes. Images use an aspect ratio below 1, which makes them taller than they are wide.
 */
@Composable
fun MsBrandStylingSection(
    items: List<MsBrandContent>,
    onItemClicked: (MsBrandContent) -> Unit,
    onMoreClicked: () -> Unit
) {
    MsBrandSection(
        title = "スタイリング",
        subTitle = "STYLING",
        items = items
    ) { list ->

        TcGridColumn(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space9
            ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space7),
            items = list,
            columns = 2
        ) { _, item ->

            MsImage(
                url = item.imageUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(0.8382353f)
                    .clip(MsAppTheme.shapes.medium)
                    .tcClickable(onClick = remember(onItemClicked, item) { { onItemClicked(item) } })
            )
        }

        // The Box spans the full width with its own side and bottom padding, and it places the
        // button at its top-start corner below the grid.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MsAppTheme.spaces.space12,
                    end = MsAppTheme.spaces.space12,
                    bottom = MsAppTheme.spaces.space10
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // onMoreClicked is passed through unchanged, so this section keeps no state of its own
            // for the button.
            MsSecondaryButton(
                label = "もっとみる",
                leadingIcon = MsIcons.Link.Green,
                onClick = onMoreClicked
            )
        }
    }
}
