/*
 * Wraps a gray button for each tag into rows that fill the full width, with equal spacing between
 * buttons and between rows; a tap sends that tag's name to the detail component.
 */
package com.melravel.app.ui.components.screen.coordinateDetail.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.app.modules.benent.coordinate.uiObject.MsTag
import com.melravel.app.ui.common.button.tag.MsGrayTagButton
import com.melravel.app.ui.components.screen.coordinateDetail.CoordinateDetailComponent
import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun TagButtonSection(
    component: CoordinateDetailComponent.Base,
    tags: List<MsTag>
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
    ) {
        // Buttons follow list order and an empty list renders no buttons; the callback receives
        // only the name, not the tag object.
        tags.forEach { tag ->
            MsGrayTagButton(
                text = tag.name,
                onClick = { component.onTagButtonClicked(tag.name) }
            )
        }
    }
}
