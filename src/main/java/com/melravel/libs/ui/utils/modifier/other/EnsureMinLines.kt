/*
 * Sets a minimum height equal to lineCount lines of the style's line height, so the area keeps
 * that height even when it holds fewer lines.
 */
package com.melravel.libs.ui.utils.modifier.other

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isUnspecified

import com.melravel.libs.ui.utils.layout.responsive.toSdp

@Composable
fun Modifier.ensureMinLines(
    textStyle : TextStyle,
    lineCount: Int,
): Modifier{
    val lineHeight = textStyle.lineHeight
    // An unspecified line height gives no height to multiply, so the modifier is returned
    // unchanged.
    if( lineHeight.isUnspecified){
        return this
    }
    // For example, a 20.sp line height with lineCount 3 gives 60.sp, which is converted with toSdp
    // before it is used as the minimum height.
    return this.heightIn(min = (textStyle.lineHeight * lineCount).toSdp())
}
