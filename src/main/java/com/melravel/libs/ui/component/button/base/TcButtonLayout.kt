/*
 * Lays out a button's content as one horizontal row of leading icon, label and trailing icon, all
 * tinted with the same `color`, over `backgroundColor` and inside `contentPadding`. The three
 * children sit 2.sdp apart and are centered both across and down the row. Both icons are always
 * placed and sized by `iconSize`, and each can take its own extra modifier.
 */
package com.melravel.libs.ui.component.button.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.PaddingValues

import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun TcButtonLayout(
    modifier: Modifier,
    contentPadding: PaddingValues,
    textPadding: PaddingValues,
    color: Color,
    backgroundColor: Color,
    label: String,
    labelStyle: TextStyle,
    iconSize: Dp,
    leadingIcon: TcIconSource,
    leadingIconModifier: Modifier = Modifier,
    trailingIcon: TcIconSource,
    trailingIconModifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // Background comes before padding in the chain, so the fill covers the padded area; swapping
    // them would leave the padding unfilled.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(space = 2.sdp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's `leadingIconModifier` is chained after the fixed `iconSize` size, not
        // before it.
        TcIcon(
            Modifier
                .size(iconSize)
                .then(leadingIconModifier),
            leadingIcon,
            color
        )
        // With the default `maxLines` of Int.MAX_VALUE the label wraps freely; the ellipsis only
        // shows once a caller passes a smaller limit, e.g. 1.
        Text(
            text = label,
            modifier = Modifier.padding(textPadding),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = labelStyle
        )
        // Mirrors the leading icon, with the same size and tint but its own modifier.
        TcIcon(
            Modifier
                .size(iconSize)
                .then(trailingIconModifier),
            trailingIcon,
            color
        )
    }
}
