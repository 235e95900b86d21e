/*
 * Shows a retry icon above a bordered text link, fading both in when the control first enters
 * composition. Tapping the link fades the control out when canHide is true, then calls the
 * caller's onClick once the fade time has passed, from a coroutine tied to this composable.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun Retry(
    modifier: Modifier = Modifier,
    canHide: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // This scope is cancelled when Retry leaves composition, so if a parent removes it within the
    // delay, the pending onClick is dropped.
    val scope = rememberCoroutineScope()
    // Starting at false means the first frame is hidden, so the flip to true below plays the
    // fade-in; starting at true would skip the enter animation.
    val state = remember {
        mutableStateOf(false)
    }

    // Fade duration; the click is delayed by the same amount so the fade-out can finish
    val duration = 150

    // The Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        state.value = true
    }

    // The caller's modifier comes first, with fillMaxWidth appended after it.
    AnimatedVisibility(
        visible = state.value,
        modifier = modifier.fillMaxWidth(),
        enter = fadeIn(tween(duration, easing = EaseOut)),
        exit = fadeOut(tween(duration, easing = EaseOut))
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TcIcon(
                icon = MsIcons.Retry
            )
            
            Spacer(Modifier.height(8.dp))

            TcTextLink(
                text = "再読み込みする",
                "",
                iconSize = 16.sdp,
                trailingIcon = MsIcons.Link.Red,
                borderColor = MsAppTheme.colors.primitive.rose500,
                borderThickNess = 1.sdp,
                textStyle = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.charcoal900,
                    fontSize = MsAppTheme.typography.fontSize.small3,
                    fontFamily = MsAppTheme.typography.customFont.hiraginoKakuGothicW3,
                    lineHeight = 16.8.ssp,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Proportional,
                        trim = LineHeightStyle.Trim.None
                    )
                ),
                onClick = { _ ->
                    if (canHide) state.value = false
                    scope.launch {
                        // With canHide false the control stays visible, but the callback is still
                        // delayed by 150 ms. Each tap launches its own coroutine, so two quick
                        // taps call onClick twice.
                        delay(duration.toLong())
                        onClick()
                    }
                }
            )
        }
    }
}
