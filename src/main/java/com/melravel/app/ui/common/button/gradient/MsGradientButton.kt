/*
 * Draws a fully rounded column with a gradient background whose colors animate whenever the base
 * button's state changes, and hands the blended text color to the caller's content. TcBaseButton
 * supplies the state, a LaunchedEffect keyed on it drives a 0-to-1 progress, and a derived value
 * blends the start and end color sets on each read.
 */
package com.melravel.app.ui.common.button.gradient

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.button.base.TcBaseButton

@Composable
fun MsGradientButton(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(bottom = MsAppTheme.spaces.space2),
    content: @Composable ColumnScope.(textColor: Color) -> Unit,
) {
    val gradient = MsButtonTheme.gradient
    TcBaseButton(enabled, null, onClick) { state ->

        val progress = remember { Animatable(0f) }
        // Start and end both begin at the first state's colors, so the first frame shows them
        // unblended whatever the progress.
        val startColor = remember { mutableStateOf(gradient.getAnimateValues(state)) }
        val endColor = remember { mutableStateOf(gradient.getAnimateValues(state)) }

        // Blends the previous and the target colors by the current animation progress
        val targetColor = derivedStateOf {
            gradient.animate(startColor.value, endColor.value, progress.value)
        }

        LaunchedEffect(state) {
            // The currently shown colors become the new starting point, so each state change blends
            // from the last colors toward the new ones.
            startColor.value = targetColor.value
            // Safe to reset here because start now holds the shown blend, so progress 0 shows the
            // same colors and nothing jumps.
            progress.snapTo(0f)
            endColor.value = gradient.getAnimateValues(state)
            // A state change during this call cancels the effect, and the next run starts from
            // whatever blend was showing, for example at progress 0.4.
            progress.animateTo(1f, Tween.default())
            // With start equal to end, resetting progress to 0 leaves the end colors on screen and
            // readies the next run.
            startColor.value = endColor.value
            progress.snapTo(0f)
        }

        // backgroundColor is used as the gradient's color list.
        val (textColor, backgroundColor) = targetColor.value

        Column(
            modifier = modifier
                .clip(MsAppTheme.shapes.full)
                .background(brush = Brush.linearGradient(backgroundColor))
                .padding(contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // textColor comes from the same blend, so the content's text recolors in step with the
            // background.
            content.invoke(this, textColor)
        }
    }
}
