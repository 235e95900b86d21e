/*
 * Displays a piece of text inside a clipped shape with an optional background color, fading it in
 * and out as isVisible changes. AnimatedVisibility wraps a Box that paints the background, applies
 * the inner padding and centers a single Text.
 */
package com.melravel.libs.ui.component.label

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.style.defaultTcTextStyle

/**
 * [TcLabel]
 * 숫자, 텍스트 등을 특정 모양 안에서 맥락있게 보여주는 데 사용됩니다.
 */
@Composable
fun TcLabel(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    shape: Shape = CircleShape,
    backgroundColor: Color = Color.Transparent,
    text: String,
    textStyle: TextStyle = defaultTcTextStyle()
) {
    // The caller's modifier is clipped to the shape here, so the background painted by the Box
    // below is cut to that outline. Enter and exit both use Tween.fast().
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.clip(shape = shape),
        enter = fadeIn(
            animationSpec = Tween.fast()
        ),
        exit = fadeOut(
            animationSpec = Tween.fast()
        )
    ) {
        // Background is applied before padding, so the color also fills the padded area. Swapping
        // them would leave the padding uncolored.
        Box(
            modifier = Modifier
                .background(color = backgroundColor)
                .padding(contentPadding),
            contentAlignment = Alignment.Center
        ) {
            // The text's measured size sets the label's size. With the default zero padding, the
            // shape fits tightly around the text.
            Text(text = text, style = textStyle)
        }
    }
}
