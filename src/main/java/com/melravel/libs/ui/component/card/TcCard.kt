/*
 * Draws a card as a Column whose modifier chain stacks shadow, background, click handling, then
 * inner padding. One shape feeds both shadow and background, so their outlines match. The caller's
 * modifier goes first, so its size and margins sit outside the shadow.
 */
package com.melravel.libs.ui.component.card

import androidx.compose.foundation.background
import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.adamglin.composeshadow.dropShadow
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import com.melravel.libs.ui.utils.modifier.clickable.indication.rememberOpacityIndication

/**
 * Defaults give a square white card with an invisible transparent shadow, no inner padding, and
 * clickable false, which is passed to tcClickable as its enabled flag.
 */
@Composable
fun TcCard(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    shadowColor: Color = Color.Transparent,
    contentPadding: PaddingValues = PaddingValues(),
    backgroundColor: Color = Color.White,
    contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    clickable: Boolean = false,
    indication: Indication = rememberOpacityIndication(),
    onClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes last, so the click area covers the whole card, padding included. The shadow
    // has zero offset and a 10 dp blur, so it spreads evenly on every side.
    Column(
        modifier = modifier
            .dropShadow(
                shape = shape,
                color = shadowColor,
                offsetX = 0.dp,
                offsetY = 0.dp,
                blur = 10.dp
            )
            .background(
                color = backgroundColor,
                shape = shape
            )
            .tcClickable(
                enabled = clickable,
                indication = indication,
                onClick = onClick
            )
            .padding(contentPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = contentAlignment,
    ) {
        // Content runs in ColumnScope, so children can use weight or align.
        content()
    }
}
